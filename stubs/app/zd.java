// Stands in for Compose's BoxMeasurePolicy under its obfuscated name zd: the alignment of the children.
package app;

public final class zd extends DrawerConfig implements vh0 {
    public final boolean propagateMinConstraints;

    public zd(u2 alignment, boolean propagateMinConstraints) {
        super(alignment);
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
