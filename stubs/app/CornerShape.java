// Stands in for Compose's RoundedCornerShape under the name CornerShape.
package app;

public class CornerShape extends RoundedOutline {
    public CornerShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
