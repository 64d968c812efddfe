// Stands in for Compose's Modifier companion under its obfuscated name ii0: the empty modifier's type and value a.
package app;

public interface ii0 extends Modifier {
    EmptyModifier a = EmptyModifier.INSTANCE;
}
