package app;

import java.util.Comparator;

/** Merged comparator; kind 7 orders address blocks by their start. */
public final class RangeComparator implements Comparator {
    public final byte kind;

    public RangeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((CidrBlock) a).start, ((CidrBlock) b).start);
    }
}
