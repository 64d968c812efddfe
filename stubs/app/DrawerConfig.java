// Stands in for Compose's BoxMeasurePolicy under the name DrawerConfig: the alignment Box places children by.
package app;

public abstract class DrawerConfig {
    public final AlignmentSpec alignment;

    DrawerConfig(BiasAlignment alignment) {
        // Every alignment object is an Alignment, so at once a BiasAlignment and an AlignmentSpec.
        this.alignment = (AlignmentSpec) alignment;
    }
}
