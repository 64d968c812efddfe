// Stands in for Compose's BoxKt under the name Boxes (ContentHelpers is the first commit's copy).
package app;

public final class Boxes extends ContentHelpers {
    public static vh0 boxPolicy(u2 alignment, boolean propagateMinConstraints) {
        return resolveStyle(alignment, propagateMinConstraints);
    }

    public static void box(li0 modifier, UiComposer composer, int changed) {
        renderLayer(modifier, (Composer) composer, changed);
    }
}
