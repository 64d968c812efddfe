// Stands in for Compose's size, fill and background modifiers under the obfuscated name fp.
package app;

import kotlin.jvm.functions.Function1;

public class fp extends Modifiers {
    /** autoSaver: a value is saved as it is. */
    public static final Object i = new Object();
    public static final FillModifier l = FILL_MAX_SIZE;

    public static Modifier A(li0 modifier, float height) {
        return height(modifier, height);
    }

    public static Modifier O(li0 modifier, float size) {
        return size(modifier, size);
    }

    public static Modifier v(li0 modifier, float fraction) {
        return fillMaxWidth(modifier, fraction);
    }

    public static Modifier p(long color, li0 modifier) {
        return background(color, modifier);
    }

    public static Modifier G(li0 modifier, Function1 onPositioned) {
        return onGloballyPositioned(modifier, onPositioned);
    }

    /** A library composable of three texts that VpnStatusContent's kind 1 restarts; nothing creates that kind. */
    public static void l(String title, String subtitle, String caption, li0 modifier, Composer composer, int changed) {
    }
}
