// Stands in for the padding modifiers and kotlin's Intrinsics under the obfuscated name v70.
package app;

public final class v70 extends LayoutUtils {
    public static void Q() {
        throwIndexOverflow();
    }

    public static Modifier G(li0 modifier, float all) {
        return paddingAll(modifier, all);
    }

    public static Modifier padding(li0 modifier, float horizontal, float vertical) {
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    public static Modifier paddingWithDefaults(li0 modifier, float horizontal, float vertical, int mask) {
        return paddingAxes(modifier, horizontal, vertical, mask);
    }

    public static boolean a(Object first, Object second) {
        return equal(first, second);
    }
}
