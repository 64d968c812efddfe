// Stands in for Compose's rowMeasurePolicy under its obfuscated name uy0.
package app;

public final class uy0 extends RowPolicies {
    public static vy0 a(Arrangement arrangement, fd alignment, Composer composer, int changed) {
        return measurePolicy(arrangement, alignment, composer, changed);
    }
}
