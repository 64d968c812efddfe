// Stands in for Compose's Modifier: the root of every modifier.
package app;

public interface ModifierBase {
    /** Modifier.then: this modifier's elements, then the other's. */
    default Modifier then(ModifierBase other) {
        return other == EmptyModifier.INSTANCE ? (Modifier) this : new ModifierChain(this, other);
    }
}
