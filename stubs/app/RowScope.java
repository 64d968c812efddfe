// Stands in for Compose's RowScope.weight(1f).
package app;

public final class RowScope {
    public static WeightModifier weighted() {
        return new WeightModifier(1f, true);
    }
}
