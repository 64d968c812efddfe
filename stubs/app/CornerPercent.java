// Stands in for Compose's PercentCornerSize.
package app;

public final class CornerPercent extends CornerSize {
    public CornerPercent(float percent) {
        // No range is checked here, unlike Compose's PercentCornerSize, which throws for a percent
        // outside 0 to 100.
        super(percent);
    }
}
