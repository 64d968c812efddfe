// Stands in for Compose's columnMeasurePolicy under the names the screens use.
package app;

public class ColumnPolicies {
    public static oi measurePolicy(Arrangement arrangement, ed alignment, UiComposer composer, int changed) {
        return new oi(arrangement, alignment);
    }

    public static oi columnMeasurePolicy(Arrangement arrangement, ed alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }

    public static oi column(Arrangement arrangement, ed alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }

    public static oi columnPolicy(Arrangement arrangement, ed alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }
}
