// Stands in for Compose's modifier elements: one element that keeps its name and arguments (no measuring or drawing).
package app;

import java.util.Arrays;

public class UiElement implements Modifier {
    public final String name;
    public final Object[] args;

    public UiElement(String name, Object... args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UiElement && name.equals(((UiElement) other).name) && Arrays.equals(args, ((UiElement) other).args);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return name + Arrays.toString(args);
    }
}
