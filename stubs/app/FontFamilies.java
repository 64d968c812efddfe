// Stands in for Compose's FontFamily.Monospace.
package app;

public final class FontFamilies {
    public static final String mono = "monospace";
}
