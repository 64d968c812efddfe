// Stands in for kotlin.text's StringsKt calls that Java makes with their default arguments filled in.
package app;

import kotlin.text.StringsKt;

public class StringUtils {
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** Kotlin's indexOf with a default mask: bit 1 start index, bit 2 ignoreCase. */
    public static int indexOf(CharSequence text, char c, int start, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : start, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Drops a zero decimal (",0" or ".0", as String.format writes it in the default locale) from a formatted number. */
    public static String trimNumber(String text) {
        return text.replaceFirst("[.,]0(?!\\d)", "");
    }
}
