// Stands in for Compose's ColumnMeasurePolicy: vertical arrangement and horizontal alignment.
package app;

public final class ColumnMeasurePolicyImpl implements ColumnMeasurePolicy, ColumnPolicy, ColumnLayoutPolicy {
    public final Arrangement arrangement;
    public final HorizontalAlignment alignment;

    ColumnMeasurePolicyImpl(Arrangement arrangement, HorizontalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
