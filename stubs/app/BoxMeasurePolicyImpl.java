// Stands in for Compose's BoxMeasurePolicy: the alignment of the children.
package app;

public final class BoxMeasurePolicyImpl extends DrawerConfig implements BoxPolicy {
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicyImpl(BiasAlignment alignment, boolean propagateMinConstraints) {
        super(alignment);
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
