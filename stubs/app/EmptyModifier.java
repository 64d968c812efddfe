// Stands in for Compose's Modifier companion: the empty modifier, an instance of each of the companion's names.
package app;

public final class EmptyModifier implements ii0, ItemSpacer, BaseModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }

    @Override
    public Modifier then(li0 other) {
        return (Modifier) other;
    }
}
