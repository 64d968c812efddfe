// Stands in for Compose's BoxWithConstraintsScope under the name BoxScope; this is the scope object content receives.
package app;

public final class BoxScope extends ConstraintsScope {
    BoxScope(float maxWidth, float maxHeight) {
        super(maxWidth, maxHeight);
    }
}
