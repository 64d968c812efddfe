// Stands in for Compose's RoundedCornerShapeKt under the name AppShapes: the pill is the 50% shape.
package app;

public final class AppShapes extends Shapes {
    public static final CornerShape pill = CircleShape;
}
