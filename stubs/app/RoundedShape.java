// Stands in for Compose's RoundedCornerShape under the name RoundedShape.
package app;

public class RoundedShape extends qy0 {
    public RoundedShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
