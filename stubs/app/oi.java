// Stands in for Compose's ColumnMeasurePolicy under its obfuscated name oi: vertical arrangement and horizontal alignment.
package app;

public final class oi implements ColumnMeasurePolicy, ColumnPolicy, ColumnLayoutPolicy {
    public final Arrangement arrangement;
    public final ed alignment;

    oi(Arrangement arrangement, ed alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
