// Stands in for Compose's Alignment.Vertical under the name VerticalAlignment.
package app;

public class VerticalAlignment {
    public final float bias;

    public VerticalAlignment(float bias) {
        this.bias = bias;
    }
}
