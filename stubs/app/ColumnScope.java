// Stands in for Compose's ColumnScope: weight(1f) in a column.
package app;

public final class ColumnScope {
    public static WeightModifier weighted(ColumnScope scope) {
        return new WeightModifier(1f, true);
    }
}
