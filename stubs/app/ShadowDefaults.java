// Stands in for Compose's DefaultShadowColor (black).
package app;

public final class ShadowDefaults {
    public static final long COLOR = ColorUtils.color(0xFF000000L);
}
