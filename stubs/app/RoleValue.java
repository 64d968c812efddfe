// Stands in for Compose's Role (boxed) under the name RoleValue.
package app;

public class RoleValue extends ky0 {
    public RoleValue(int value) {
        super(value);
    }
}
