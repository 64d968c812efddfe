// Stands in for Compose's Modifier companion under its obfuscated name ii0.
package app;

public final class ii0 {
    public static final EmptyModifier a = EmptyModifier.INSTANCE;
}
