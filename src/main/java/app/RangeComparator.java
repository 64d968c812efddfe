/*
 * Sorts address blocks in ascending order of their start.
 */
package app;

import java.util.Comparator;

/** Orders address blocks (CidrBlock) by their start; the kind (7) does not change the order. */
public final class RangeComparator implements Comparator {
    public final byte kind;

    public RangeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Long.compare avoids the overflow that subtracting starts could cause. Blocks with equal
        // starts compare as 0.
        return Long.compare(((CidrBlock) a).start, ((CidrBlock) b).start);
    }
}
