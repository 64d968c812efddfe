// Stands in for Compose's maybeCachedBoxMeasurePolicy under the names BoxPolicies gives it (ContentHelpers holds the cache).
package app;

public final class BoxPolicies extends ContentHelpers {
    public static vh0 measurePolicy(u2 alignment, boolean propagateMinConstraints) {
        return resolveStyle(alignment, propagateMinConstraints);
    }

    public static vh0 boxMeasurePolicy(u2 alignment, boolean propagateMinConstraints) {
        return resolveStyle(alignment, propagateMinConstraints);
    }

    public static vh0 boxPolicy(u2 alignment, boolean propagateMinConstraints) {
        return resolveStyle(alignment, propagateMinConstraints);
    }
}
