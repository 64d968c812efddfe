// Stands in for Compose's BoxWithConstraintsScope under its obfuscated name ce: the largest size in dp (b = maxWidth).
package app;

public class ce {
    final float maxWidth;
    final float maxHeight;

    ce(float maxWidth, float maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public float b() {
        return maxWidth;
    }
}
