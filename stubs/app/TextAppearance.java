// Stands in for Compose's TextStyle: the colour and font size a text field shows its value in.
package app;

public class TextAppearance {
    public final long color;
    public final long fontSize;
    public final Object fontFamily;

    /**
     * Unlike Compose's TextStyle, no weight, spacing, alignment or other attributes are kept.
     */
    TextAppearance(long color, long fontSize, Object fontFamily) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }
}
