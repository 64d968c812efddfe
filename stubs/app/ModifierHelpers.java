// Stands in for Compose's windowInsetsPadding (Modifier.composed) helper.
package app;

public final class ModifierHelpers {
    public static Modifier widthPad(ModifierBase modifier, InsetsModifier insets) {
        return modifier.then(insets);
    }
}
