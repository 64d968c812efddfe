// Stands in for Compose's ColumnMeasurePolicy: vertical arrangement and horizontal alignment.
package app;

public final class ColumnMeasurePolicy implements MeasurePolicy {
    public final Arrangement arrangement;
    public final HorizontalAlignment alignment;

    ColumnMeasurePolicy(Arrangement arrangement, HorizontalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
