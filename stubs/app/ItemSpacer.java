// Stands in for Compose's Modifier companion under the name ItemSpacer.
package app;

public final class ItemSpacer {
    public static final EmptyModifier INSTANCE = EmptyModifier.INSTANCE;
}
