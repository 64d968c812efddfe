// Stands in for Compose's Brush.
package app;

public interface BrushSpec {
}
