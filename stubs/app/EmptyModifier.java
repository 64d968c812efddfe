// Stands in for Compose's Modifier companion: the empty modifier, an instance of each of the companion's names.
package app;

public final class EmptyModifier implements ItemSpacer, BaseModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public Modifier then(ModifierBase other) {
        return (Modifier) other;
    }
}
