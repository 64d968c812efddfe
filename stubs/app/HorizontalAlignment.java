// Stands in for Compose's Alignment.Horizontal under the name HorizontalAlignment.
package app;

public class HorizontalAlignment {
    public final float bias;

    public HorizontalAlignment(float bias) {
        this.bias = bias;
    }
}
