// Stands in for Compose's columnMeasurePolicy under its obfuscated name mi.
package app;

public final class mi extends ColumnPolicies {
    public static oi a(Arrangement arrangement, ed alignment, Composer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }
}
