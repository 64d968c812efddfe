// Stands in for Compose's Dp (boxed) under the name Dimension.
package app;

public class Dimension extends Distance {
    public Dimension(float value) {
        super(value);
    }
}
