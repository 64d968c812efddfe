// Stands in for Compose's RoundedCornerShapeKt: CircleShape and RoundedCornerShape(dp).
package app;

public class RoundedCornerShapes {
    public static final CornerShape CircleShape = new CornerShape(new CornerPercent(50f), new CornerPercent(50f), new CornerPercent(50f), new CornerPercent(50f));

    public static CornerShape RoundedCornerShape(float radius) {
        CornerSize corner = new CornerSize(radius);
        return new CornerShape(corner, corner, corner, corner);
    }
}
