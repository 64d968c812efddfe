// Stands in for Compose's RowMeasurePolicy: horizontal arrangement and vertical alignment.
package app;

public final class RowMeasurePolicyImpl implements RowMeasurePolicy, RowPolicy, RowLayoutPolicy {
    public final Arrangement arrangement;
    public final VerticalAlignment alignment;

    RowMeasurePolicyImpl(Arrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
