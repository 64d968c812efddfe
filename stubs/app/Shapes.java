// Stands in for Compose's RoundedCornerShapeKt: CircleShape and RoundedCornerShape(dp).
package app;

public class Shapes {
    public static final RoundedShape CircleShape = new RoundedShape(new CornerPercent(50f), new CornerPercent(50f), new CornerPercent(50f), new CornerPercent(50f));

    /** RectangleShape: no rounded corners. */
    public static final ShapeSpec RectangleShape = RoundedCornerShape(0f);

    public static RoundedShape RoundedCornerShape(float radius) {
        CornerSize corner = new CornerSize(radius);
        return new RoundedShape(corner, corner, corner, corner);
    }
}
