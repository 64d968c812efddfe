// Stands in for Compose's MutableFloatState under its obfuscated name wp0.
package app;

public final class wp0 implements FloatState {
    public float value;

    public wp0(float value) {
        this.value = value;
    }

    public float getFloatValue() {
        return value;
    }

    public void setFloatValue(float value) {
        this.value = value;
    }
}
