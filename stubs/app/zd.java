// Stands in for Compose's BoxMeasurePolicy under its obfuscated name zd: the alignment of the children.
package app;

public final class zd implements vh0 {
    public final u2 alignment;
    public final boolean propagateMinConstraints;

    public zd(u2 alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
