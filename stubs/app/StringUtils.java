// Stands in for kotlin.text's StringsKt helpers under a renamed holder; hands on to the stdlib.
package app;

import java.util.List;

import kotlin.text.StringsKt;

public class StringUtils {
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** Kotlin's indexOf with a default mask: bit 1 start index, bit 2 ignoreCase. */
    public static int indexOf(CharSequence text, char c, int start, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : start, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** Kotlin's take: the first n characters. */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static List<String> lines(CharSequence text) {
        return StringsKt.lines(text);
    }
}
