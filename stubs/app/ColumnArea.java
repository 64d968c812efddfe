// Stands in for Compose's ColumnScope: weight(1f) in a column.
package app;

public final class ColumnArea {
    public static WeightModifier weighted(ColumnArea scope) {
        return new WeightModifier(1f, true);
    }

    public static WeightModifier baseModifier(ColumnArea scope) {
        return weighted(scope);
    }
}
