// Stands in for Compose's RoundedCornerShapeKt under the name Shapes.
package app;

public class Shapes extends ry0 {
    public static final CornerShape circle = a;
    public static final CornerShape CIRCLE = a;

    public static CornerShape rounded(float radius) {
        return a(radius);
    }
}
