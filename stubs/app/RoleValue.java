// Stands in for Compose's Role (boxed): 0 Button, 2 Switch, 3 RadioButton, 4 Tab.
package app;

public class RoleValue {
    public final int value;

    public RoleValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoleValue && ((RoleValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
