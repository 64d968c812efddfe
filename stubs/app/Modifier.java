// Stands in for Compose's Modifier: the root of every modifier.
package app;

public interface Modifier {
    /** Modifier.then: this modifier's elements, then the other's. */
    default Modifier then(Modifier other) {
        return other == EmptyModifier.INSTANCE ? this : new ModifierChain(this, other);
    }
}
