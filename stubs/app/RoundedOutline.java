// Stands in for Compose's RoundedCornerShape under the name RoundedOutline.
package app;

public class RoundedOutline extends RoundedShape {
    public RoundedOutline(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }
}
