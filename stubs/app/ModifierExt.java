// Stands in for Compose's size, fill and background modifiers under the names VpnScreens gives them.
package app;

public final class ModifierExt extends Modifiers {
    public static final FillModifier fillHeight = fillMaxHeight;

    public static Modifier widthIn(float width) {
        return width(width);
    }

    public static Modifier widthOf(ModifierBase modifier, float size) {
        return size(modifier, size);
    }

    public static Modifier fillMaxWidthFraction(ModifierBase modifier, float fraction) {
        return fillMaxWidth(modifier, fraction);
    }

    public static void container(ModifierBase modifier, BiasAlignment alignment, Object content, UiComposer composer, int changed, int defaults) {
        box(modifier, alignment, content, composer, changed, defaults);
    }
}
