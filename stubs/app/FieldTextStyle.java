// Stands in for Compose's TextStyle constructor as text fields call it (defaults mask bit 0 colour, bit 1 size).
package app;

public final class FieldTextStyle extends TextAppearance {
    public FieldTextStyle(long color, long fontSize, Object fontFamily, long letterSpacing, int fontSynthesis, long lineHeight, int mask) {
        // Letter spacing, font synthesis and line height are dropped, unlike Compose's TextStyle.
        super((mask & 1) != 0 ? 16L : color, (mask & 2) != 0 ? 0L : fontSize, fontFamily);
    }
}
