// Stands in for Compose's columnMeasurePolicy.
package app;

public class ColumnPolicies {
    /**
     * This always builds a new policy and ignores the composer, unlike Compose, which remembers
     * it.
     */
    public static ColumnMeasurePolicy columnMeasurePolicy(Arrangement arrangement, HorizontalAlignment alignment, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
