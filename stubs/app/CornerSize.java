// Stands in for Compose's CornerSize in dp.
package app;

public class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }
}
