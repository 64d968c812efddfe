// Stands in for kotlin.text's delimiter finder of split (findAnyOf over the delimiters); kind is unused.
package app;

import java.util.List;

public final class DelimiterMatcher {
    public final List<String> delimiters;

    public DelimiterMatcher(List delimiters, byte kind) {
        this.delimiters = delimiters;
    }

    /** The first delimiter at or after from, as {index, length}, or null. */
    public int[] next(CharSequence input, int from) {
        for (int i = from; i <= input.length(); i++) {
            for (String delimiter : delimiters) {
                if (input.toString().regionMatches(i, delimiter, 0, delimiter.length())) {
                    return new int[]{i, delimiter.length()};
                }
            }
        }
        return null;
    }
}
