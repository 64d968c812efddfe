// Stands in for Compose's modifiers (size, fill, padding, insets padding, background, clip, clickable) and the Box and Canvas that keep them (foundation.layout and foundation).
package app;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class Modifiers {
    public static final FillElement fillMaxSize = new FillElement(2, 1f);
    public static final FillElement fillMaxHeight = new FillElement(1, 1f);

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return modifier.then(new FillElement(0, fraction));
    }

    static Modifier sized(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforce) {
        return modifier.then(new SizeElement(minWidth, minHeight, maxWidth, maxHeight, enforce));
    }

    public static Modifier width(float width) {
        return sized(EmptyModifier.INSTANCE, width, Float.NaN, width, Float.NaN, true);
    }

    public static Modifier height(Modifier modifier, float height) {
        return sized(modifier, Float.NaN, height, Float.NaN, height, true);
    }

    public static Modifier requiredHeight(Modifier modifier, float height) {
        return sized(modifier, Float.NaN, height, Float.NaN, height, false);
    }

    public static Modifier heightIn(Modifier modifier, float min, float max) {
        return sized(modifier, Float.NaN, min, Float.NaN, max, true);
    }

    public static Modifier size(Modifier modifier, float size) {
        return sized(modifier, size, size, size, size, true);
    }

    public static Modifier size(Modifier modifier, float width, float height) {
        return sized(modifier, width, height, width, height, true);
    }

    public static Modifier background(long color, Modifier modifier) {
        return modifier.then(new UiElement("background", color));
    }

    public static Modifier clip(Modifier modifier, ShapeSpec shape) {
        return modifier.then(new UiElement("clip", shape));
    }

    // Padding (foundation.layout): each keeps start, top, end and bottom in dp.

    private static Modifier padding(Modifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new UiElement("padding", start, top, end, bottom));
    }

    public static Modifier padding(Modifier modifier, float all) {
        return padding(modifier, all, all, all, all);
    }

    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return padding(modifier, horizontal, vertical, horizontal, vertical);
    }

    /** padding(horizontal, vertical) with its defaults mask: bit 0 horizontal, bit 1 vertical (0 dp). */
    public static Modifier paddingAxes(Modifier modifier, float horizontal, float vertical, int mask) {
        return paddingSymmetric(modifier, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }

    /** padding(start, top, end, bottom) with its defaults mask; the three floats are start, top and bottom (end is 0). */
    public static Modifier paddingSides(Modifier modifier, float start, float top, float bottom, int mask) {
        return padding(modifier, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top, 0f, (mask & 8) != 0 ? 0f : bottom);
    }

    /** windowInsetsPadding: the insets element after the modifier. */
    public static Modifier windowInsetsPadding(Modifier modifier, InsetsModifier insets) {
        return modifier.then(insets);
    }

    public static Modifier onGloballyPositioned(Modifier modifier, Function1 onPositioned) {
        return modifier.then(new UiElement("onGloballyPositioned", onPositioned));
    }

    /** clickable(enabled, onClickLabel, role, onClick) with its defaults mask: bit 0 enabled (true), bit 2 role (none). */
    public static Modifier clickable(Modifier modifier, boolean enabled, String label, RoleValue role, Function0 onClick, int mask) {
        // The label is dropped here; Compose's clickable gives it to accessibility as the label of
        // the click action.
        return modifier.then(new Clickable((mask & 1) != 0 || enabled, (mask & 4) != 0 ? null : role, onClick));
    }

    /**
     * BoxWithConstraints: a box whose content gets the host view's size in dp, or the display's before
     * the host is laid out. Defaults mask: bit 1 the alignment (TopStart).
     */
    public static void box(Modifier modifier, BiasAlignment alignment, Object content, Composer composer, int changed, int defaults) {
        View host = (View) composer.consume(CompositionLocals.LOCAL_VIEW);
        DisplayMetrics display = (host != null ? host.getResources() : Resources.getSystem()).getDisplayMetrics();
        boolean laidOut = host != null && host.getWidth() > 0;
        // The whole host view's size is used here; BoxWithConstraints gives its content the
        // constraints from its own measure pass, which can be smaller.
        BoxWithConstraintsScope scope = new BoxWithConstraintsScope((laidOut ? host.getWidth() : display.widthPixels) / display.density,
                (laidOut ? host.getHeight() : display.heightPixels) / display.density);
        UiTree.emit(composer, ContentHelpers.maybeCachedBoxMeasurePolicy((defaults & 2) != 0 || alignment == null ? Alignments.TopStart : alignment, false), modifier,
                () -> ((Function3) content).invoke(scope, composer, 0));
    }

    /** Canvas: a node that keeps its draw lambda (nothing is drawn). */
    public static void canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        UiTree.emit(composer, null, modifier.then(new UiElement("drawBehind", onDraw)), null);
    }

    /**
     * materializeModifier: resolves a modifier for a node. The stand-in's modifiers have no composed
     * factories to run, so the chain is the node's modifier as it is.
     */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }
}
