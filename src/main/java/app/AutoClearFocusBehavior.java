/*
 * Immutable wrapper around one int that compares by value. Two instances are equal exactly when
 * their ints match, and the hash code and text form follow the same int.
 */
package app;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        return (object instanceof AutoClearFocusBehavior) && value == ((AutoClearFocusBehavior) object).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AutoClearFocusBehavior(value=" + this.value + ')';
    }
}
