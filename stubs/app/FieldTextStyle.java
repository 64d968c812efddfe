// Stands in for Compose's TextStyle as text fields take it: colour and font size (defaults mask bit 0 colour, bit 1 size).
package app;

public final class FieldTextStyle {
    public final long color;
    public final long fontSize;
    public final Object fontFamily;

    public FieldTextStyle(long color, long fontSize, Object fontFamily, long letterSpacing, int fontSynthesis, long lineHeight, int mask) {
        this.color = (mask & 1) != 0 ? 16L : color;
        this.fontSize = (mask & 2) != 0 ? 0L : fontSize;
        this.fontFamily = fontFamily;
    }
}
