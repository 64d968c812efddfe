// Stands in for Compose's Alignment.Horizontal under the name HorizontalAlign.
package app;

public class HorizontalAlign extends PositionAlignment {
    public HorizontalAlign(float bias) {
        super(bias);
    }
}
