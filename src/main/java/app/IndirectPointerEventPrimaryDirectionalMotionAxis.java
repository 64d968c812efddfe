/*
 * Wraps one int with value-based equality, a hash from Integer.hashCode and a readable toString.
 * equals has no identity shortcut, but the value comparison alone gives the same result.
 */
package app;

public final class IndirectPointerEventPrimaryDirectionalMotionAxis {
    public final int value;

    public IndirectPointerEventPrimaryDirectionalMotionAxis(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IndirectPointerEventPrimaryDirectionalMotionAxis) && this.value == ((IndirectPointerEventPrimaryDirectionalMotionAxis) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ')';
    }
}
