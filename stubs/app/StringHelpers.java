// Stands in for kotlin.text's StringsKt.replace under the name StringHelpers.
package app;

import kotlin.text.StringsKt;

public class StringHelpers extends StringUtils {
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** Drops a zero decimal (",0" or ".0", as String.format writes it in the default locale) from a formatted number. */
    public static String trimNumber(String text) {
        return text.replaceFirst("[.,]0(?!\\d)", "");
    }
}
