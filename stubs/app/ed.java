// Stands in for Compose's Alignment.Horizontal under its obfuscated name ed.
package app;

public class ed {
    public final float bias;

    public ed(float bias) {
        this.bias = bias;
    }
}
