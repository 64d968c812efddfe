// Stands in for kotlin.text's StringsKt.replace under the name StringHelpers.
package app;

import kotlin.text.StringsKt;

public class StringHelpers extends StringUtils {
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
