// Stands in for kotlin.text's toLongOrNull/toIntOrNull under the name LongParser.
package app;

import kotlin.text.StringsKt;

public class LongParser {
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
