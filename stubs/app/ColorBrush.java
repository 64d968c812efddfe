// Stands in for Compose's SolidColor brush.
package app;

public final class ColorBrush implements BrushSpec {
    public final long value;

    public ColorBrush(long value) {
        this.value = value;
    }
}
