// Stands in for kotlin's Sequence.asIterable over the ranges of a split.
package app;

import java.util.Iterator;

public final class RangeIterable implements Iterable<IndexSpan> {
    public final RangeSequence sequence;

    public RangeIterable(RangeSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<IndexSpan> iterator() {
        return new RangeIterator(sequence.ranges.iterator());
    }
}
