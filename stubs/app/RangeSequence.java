// Stands in for kotlin.text's DelimitedRangesSequence: the index ranges of a text between its delimiters; kind is unused.
package app;

import java.util.ArrayList;
import java.util.List;

public final class RangeSequence {
    public final List<IndexSpan> ranges = new ArrayList<>();

    public RangeSequence(CharSequence input, DelimiterMatcher matcher, byte kind) {
        // All ranges are found here at once, whereas kotlin's sequence finds each one lazily.
        int start = 0;
        int search = 0;
        int[] match;
        while (search <= input.length() && (match = matcher.next(input, search)) != null) {
            ranges.add(new IndexSpan(start, match[0] - 1));
            start = match[0] + match[1];
            search = start + (match[1] == 0 ? 1 : 0);
        }
        ranges.add(new IndexSpan(start, input.length() - 1));
    }
}
