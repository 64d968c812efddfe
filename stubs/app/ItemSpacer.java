// Stands in for Compose's Modifier companion under the name ItemSpacer: the empty modifier's type and value.
package app;

public interface ItemSpacer extends Modifier {
    EmptyModifier INSTANCE = EmptyModifier.INSTANCE;
}
