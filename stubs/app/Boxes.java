// Stands in for Compose's BoxKt under the name Boxes (ContentHelpers is the first commit's copy).
package app;

public final class Boxes extends ContentHelpers {
    public static BoxPolicy boxPolicy(BiasAlignment alignment, boolean propagateMinConstraints) {
        return maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void box(ModifierBase modifier, UiComposer composer, int changed) {
        emptyBox(modifier, (Composer) composer, changed);
    }
}
