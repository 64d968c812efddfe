// Stands in for Compose's RoundedCornerShape: four corner sizes.
package app;

/**
 * Equal only to itself; Compose's compares all four corners.
 */
public class RoundedShape implements ShapeSpec {
    public final CornerSize topStart;
    public final CornerSize topEnd;
    public final CornerSize bottomEnd;
    public final CornerSize bottomStart;

    public RoundedShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }
}
