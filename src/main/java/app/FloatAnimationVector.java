/*
 * Single-channel animation vector. Index 0 maps to value; reads of any other index return 0, and
 * writes to any other index are ignored. Equality compares values with ==, and hashing uses
 * Float.hashCode.
 */
package app;

public final class FloatAnimationVector extends AnimationVector {
    /**
     * Public and mutable; resetValues sets it back to 0.
     */
    public float value;

    public FloatAnimationVector(float value) {
        this.value = value;
    }

    @Override
    public final float get(int index) {
        if (index == 0) {
            return this.value;
        }
        return 0.0f;
    }

    @Override
    public final void resetValues() {
        this.value = 0.0f;
    }

    @Override
    public final void set(float newValue, int index) {
        if (index == 0) {
            this.value = newValue;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof FloatAnimationVector) && ((FloatAnimationVector) other).value == this.value;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
