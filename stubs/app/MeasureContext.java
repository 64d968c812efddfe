// Stands in for Compose's MeasureScope: the layout direction of a measure pass.
package app;

public interface MeasureContext {
    LayoutDirection getLayoutDirection();
}
