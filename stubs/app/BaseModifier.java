// Stands in for Compose's Modifier companion under the name BaseModifier.
package app;

public final class BaseModifier {
    public static final EmptyModifier INSTANCE = EmptyModifier.INSTANCE;
}
