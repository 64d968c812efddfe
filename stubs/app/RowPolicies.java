// Stands in for Compose's rowMeasurePolicy under the names the screens use.
package app;

public class RowPolicies {
    public static vy0 measurePolicy(Arrangement arrangement, fd alignment, UiComposer composer, int changed) {
        return new vy0(arrangement, alignment);
    }

    public static vy0 rowMeasurePolicy(Arrangement arrangement, fd alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }

    public static vy0 rowPolicy(Arrangement arrangement, fd alignment, UiComposer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }
}
