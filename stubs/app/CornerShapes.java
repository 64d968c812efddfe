// Stands in for Compose's RoundedCornerShapeKt under the name CornerShapes.
package app;

public final class CornerShapes extends Shapes {
}
