// Stands in for Compose's size, fill and background modifiers under the names UiParts gives them.
package app;

public class UiParts extends Modifiers {
    public static final FillModifier baseModifier = FILL_MAX_SIZE;

    public static Modifier heightModifier(ModifierBase modifier, float height) {
        return height(modifier, height);
    }

    public static Modifier widthModifier(float width) {
        return width(width);
    }

    public static Modifier heightRange(ModifierBase modifier, float min, float max) {
        return heightIn(modifier, min, max);
    }

    public static Modifier fillWidth(ModifierBase modifier, float fraction) {
        return fillMaxWidth(modifier, fraction);
    }

    public static Modifier backgroundModifier(long color, ModifierBase modifier) {
        return background(color, modifier);
    }
}
