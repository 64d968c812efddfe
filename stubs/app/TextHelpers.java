// Stands in for kotlin.text's StringsKt helpers under the name TextHelpers.
package app;

import java.util.List;

import kotlin.text.StringsKt;

public class TextHelpers extends StringUtils {
    public static boolean endsWith(CharSequence text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static List<String> splitOn(CharSequence text, String delimiter) {
        return StringsKt.split(text, new String[]{delimiter}, false, 0);
    }

    public static Iterable<String> splitOnChars(String text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }
}
