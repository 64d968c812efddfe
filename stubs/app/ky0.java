// Stands in for Compose's Role (boxed) under its obfuscated name ky0: 0 Button, 2 Switch, 3 RadioButton, 4 Tab.
package app;

public class ky0 {
    public final int value;

    public ky0(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ky0 && ((ky0) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
