// Stands in for Compose's BoxMeasurePolicy: the alignment Box places its children by.
package app;

public final class BoxMeasurePolicyImpl implements BoxMeasurePolicy {
    public final BiasAlignment alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicyImpl(BiasAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
