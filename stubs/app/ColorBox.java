// Stands in for Compose's Color (boxed).
package app;

public final class ColorBox {
    public final long value;

    public ColorBox(long value) {
        this.value = value;
    }
}
