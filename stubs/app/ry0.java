// Stands in for Compose's RoundedCornerShapeKt under its obfuscated name ry0: the circle and rounded(dp).
package app;

public class ry0 {
    public static final CornerShape a = new CornerShape(new CornerPercent(50f), new CornerPercent(50f), new CornerPercent(50f), new CornerPercent(50f));

    public static CornerShape a(float radius) {
        CornerSize corner = new CornerSize(radius);
        return new CornerShape(corner, corner, corner, corner);
    }
}
