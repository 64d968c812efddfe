// Stands in for kotlin.ranges.IntRange as kotlin's split yields it (first and last index, both included).
package app;

public final class IndexSpan {
    public final int first;
    public final int last;

    public IndexSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
