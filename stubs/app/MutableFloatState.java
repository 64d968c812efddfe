// Stands in for Compose's MutableFloatState.
package app;

public final class MutableFloatState implements FloatState {
    /**
     * Reads and writes here are untracked, unlike Compose, where a write makes its readers
     * recompose.
     */
    public float value;

    public MutableFloatState(float value) {
        this.value = value;
    }

    public float getFloatValue() {
        return value;
    }

    public void setFloatValue(float value) {
        this.value = value;
    }
}
