// Stands in for kotlin.text's DelimitedRangesSequence iterator.
package app;

import java.util.Iterator;

/**
 * Replays stored ranges; kotlin's iterator finds each one lazily.
 */
public final class RangeIterator implements Iterator<IndexSpan> {
    private final Iterator<IndexSpan> ranges;

    public RangeIterator(Iterator<IndexSpan> ranges) {
        this.ranges = ranges;
    }

    @Override
    public boolean hasNext() {
        return ranges.hasNext();
    }

    @Override
    public IndexSpan next() {
        return ranges.next();
    }
}
