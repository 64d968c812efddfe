// Stands in for Compose's BoxWithConstraintsScope: the largest size in dp.
package app;

public class BoxWithConstraintsScope {
    final float maxWidth;
    final float maxHeight;

    BoxWithConstraintsScope(float maxWidth, float maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public float maxWidth() {
        return maxWidth;
    }

    public float maxHeight() {
        return maxHeight;
    }
}
