// Stands in for Compose's columnMeasurePolicy under the names the screens use.
package app;

public class ColumnPolicies {
    public static ColumnMeasurePolicyImpl measurePolicy(Arrangement arrangement, HorizontalAlignment alignment, UiComposer composer, int changed) {
        return new ColumnMeasurePolicyImpl(arrangement, alignment);
    }

    public static ColumnMeasurePolicyImpl columnMeasurePolicy(Arrangement arrangement, HorizontalAlignment alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }

    public static ColumnMeasurePolicyImpl column(Arrangement arrangement, HorizontalAlignment alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }

    public static ColumnMeasurePolicyImpl columnPolicy(Arrangement arrangement, HorizontalAlignment alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }
}
