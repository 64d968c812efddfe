// Stands in for Compose's Shape.
package app;

/**
 * There is no createOutline here, unlike Compose's Shape.
 */
public interface ShapeSpec {
}
