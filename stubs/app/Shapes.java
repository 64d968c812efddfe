// Stands in for Compose's RoundedCornerShapeKt under the name Shapes.
package app;

public class Shapes extends RoundedCornerShapes {
    public static final CornerShape circle = CircleShape;
    public static final CornerShape CIRCLE = CircleShape;

    public static CornerShape rounded(float radius) {
        return RoundedCornerShape(radius);
    }
}
