// Stands in for Compose's EmptyBoxMeasurePolicy.
package app;

public final class EmptyBoxMeasurePolicy implements BoxPolicy {
    public static final EmptyBoxMeasurePolicy INSTANCE = new EmptyBoxMeasurePolicy();
}
