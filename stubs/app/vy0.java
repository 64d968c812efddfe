// Stands in for Compose's RowMeasurePolicy under its obfuscated name vy0: horizontal arrangement and vertical alignment.
package app;

public final class vy0 implements RowMeasurePolicy, RowPolicy, RowLayoutPolicy {
    public final Arrangement arrangement;
    public final fd alignment;

    vy0(Arrangement arrangement, fd alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
