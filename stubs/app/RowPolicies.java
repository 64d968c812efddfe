// Stands in for Compose's rowMeasurePolicy under the names the screens use.
package app;

public class RowPolicies {
    public static RowMeasurePolicyImpl measurePolicy(Arrangement arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        return new RowMeasurePolicyImpl(arrangement, alignment);
    }

    public static RowMeasurePolicyImpl rowMeasurePolicy(Arrangement arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }

    public static RowMeasurePolicyImpl rowPolicy(Arrangement arrangement, VerticalAlignment alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }
}
