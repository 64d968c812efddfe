// Stands in for Compose's Alignment.Horizontal under the name PositionAlignment.
package app;

public class PositionAlignment extends HorizontalAlignment {
    public PositionAlignment(float bias) {
        super(bias);
    }
}
