// Stands in for Compose's windowInsetsPadding (Modifier.composed) helper.
package app;

public final class ModifierHelpers {
    public static Modifier widthPad(li0 modifier, InsetsModifier insets) {
        return modifier.then(insets);
    }
}
