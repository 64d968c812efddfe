// Stands in for Compose's rowMeasurePolicy.
package app;

public class RowPolicies {
    public static RowMeasurePolicy rowMeasurePolicy(Arrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        // composer and changed are ignored, so each call builds a new policy and nothing is
        // remembered.
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
