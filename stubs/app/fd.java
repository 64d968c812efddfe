// Stands in for Compose's Alignment.Vertical under its obfuscated name fd.
package app;

public class fd {
    public final float bias;

    public fd(float bias) {
        this.bias = bias;
    }
}
