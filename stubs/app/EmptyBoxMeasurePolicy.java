// Stands in for Compose's EmptyBoxMeasurePolicy.
package app;

public final class EmptyBoxMeasurePolicy implements BoxMeasurePolicy {
    public static final EmptyBoxMeasurePolicy INSTANCE = new EmptyBoxMeasurePolicy();
}
