// Stands in for Compose's Modifier companion under the name BaseModifier: the empty modifier's type and value.
package app;

public interface BaseModifier extends Modifier {
    EmptyModifier INSTANCE = EmptyModifier.INSTANCE;
}
