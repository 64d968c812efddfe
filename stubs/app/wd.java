// Stands in for Compose's BoxKt under its obfuscated name wd (ContentHelpers is the first commit's copy).
package app;

public final class wd extends ContentHelpers {
    public static vh0 c(u2 alignment, boolean propagateMinConstraints) {
        return resolveStyle(alignment, propagateMinConstraints);
    }

    public static void a(li0 modifier, Composer composer, int changed) {
        renderLayer(modifier, composer, changed);
    }
}
