// Stands in for Compose's RowMeasurePolicy: horizontal arrangement and vertical alignment.
package app;

public final class RowMeasurePolicy implements MeasurePolicy {
    public final Arrangement arrangement;
    public final VerticalAlignment alignment;

    RowMeasurePolicy(Arrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
