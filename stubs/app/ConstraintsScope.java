// Stands in for Compose's BoxWithConstraintsScope.
package app;

public class ConstraintsScope extends BoxWithConstraintsScope {
    ConstraintsScope(float maxWidth, float maxHeight) {
        super(maxWidth, maxHeight);
    }

    public float maxWidth() {
        return maxWidth;
    }

    public float maxHeight() {
        return maxHeight;
    }
}
