// Stands in for kotlin's Intrinsics.areEqual and CollectionsKt helpers (as LayoutUtils, ModifierUtils and RuntimeSupport inherit them) and Compose's padding modifiers.
package app;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static List listOf(Object[] items) {
        return ArraysKt.asList(items);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    // Padding modifiers (foundation.layout): each keeps start, top, end and bottom in dp.

    static Modifier padding(ModifierBase modifier, float start, float top, float end, float bottom) {
        return modifier.then(new UiElement("padding", start, top, end, bottom));
    }

    public static Modifier paddingAll(ModifierBase modifier, float all) {
        return padding(modifier, all, all, all, all);
    }

    public static Modifier paddingSymmetric(ModifierBase modifier, float horizontal, float vertical) {
        return padding(modifier, horizontal, vertical, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with its defaults mask: bit 0 horizontal, bit 1 vertical (0 dp). */
    public static Modifier paddingAxes(ModifierBase modifier, float horizontal, float vertical, int mask) {
        return paddingSymmetric(modifier, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }

    /** padding(start, top, end, bottom) with its defaults mask; the three floats are start, top and bottom (end is 0). */
    public static Modifier paddingSides(ModifierBase modifier, float start, float top, float bottom, int mask) {
        return padding(modifier, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top, 0f, (mask & 8) != 0 ? 0f : bottom);
    }

    public static Modifier withDimension(ModifierBase modifier, float all) {
        return paddingAll(modifier, all);
    }

    public static Modifier paddingXY(ModifierBase modifier, float horizontal, float vertical) {
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    public static Modifier paddingDefaults(ModifierBase modifier, float horizontal, float vertical, int mask) {
        return paddingAxes(modifier, horizontal, vertical, mask);
    }

    public static Modifier paddingFromX(ModifierBase modifier, float horizontal, float vertical, int mask) {
        return paddingAxes(modifier, horizontal, vertical, mask);
    }

    public static Modifier paddingFrom(ModifierBase modifier, float start, float top, float bottom, int mask) {
        return paddingSides(modifier, start, top, bottom, mask);
    }
}
