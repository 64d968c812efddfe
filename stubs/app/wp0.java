// Stands in for an unidentified float holder under its obfuscated name wp0.
package app;

public final class wp0 {
    public float value;

    public wp0(float value) {
        this.value = value;
    }
}
