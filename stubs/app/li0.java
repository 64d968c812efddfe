// Stands in for Compose's Modifier under its obfuscated name li0: the root of every modifier.
package app;

public interface li0 {
    /** Modifier.then: this modifier's elements, then the other's. */
    default Modifier then(li0 other) {
        return other == EmptyModifier.INSTANCE ? (Modifier) this : new ModifierChain(this, other);
    }
}
