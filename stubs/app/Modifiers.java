// Stands in for Compose's size, fill, background, clip, weight and clickable modifiers (foundation.layout and foundation).
package app;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class Modifiers {
    public static final FillModifier FILL_MAX_SIZE = new FillModifier(2, 1f);
    public static final FillModifier fillMaxSize = FILL_MAX_SIZE;
    public static final FillModifier fillMaxHeight = new FillModifier(1, 1f);

    public static Modifier fillMaxWidth(ModifierBase modifier, float fraction) {
        return modifier.then(new FillModifier(0, fraction));
    }

    static Modifier sized(ModifierBase modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforce) {
        return modifier.then(new SizeElement(minWidth, minHeight, maxWidth, maxHeight, enforce));
    }

    public static Modifier width(float width) {
        return sized(EmptyModifier.INSTANCE, width, Float.NaN, width, Float.NaN, true);
    }

    public static Modifier height(ModifierBase modifier, float height) {
        return sized(modifier, Float.NaN, height, Float.NaN, height, true);
    }

    public static Modifier requiredHeight(ModifierBase modifier, float height) {
        return sized(modifier, Float.NaN, height, Float.NaN, height, false);
    }

    public static Modifier heightIn(ModifierBase modifier, float min, float max) {
        return sized(modifier, Float.NaN, min, Float.NaN, max, true);
    }

    public static Modifier size(ModifierBase modifier, float size) {
        return sized(modifier, size, size, size, size, true);
    }

    public static Modifier size(ModifierBase modifier, float width, float height) {
        return sized(modifier, width, height, width, height, true);
    }

    public static Modifier background(long color, ModifierBase modifier) {
        return modifier.then(new UiElement("background", color));
    }

    public static Modifier clip(ModifierBase modifier, ShapeSpec shape) {
        return modifier.then(new UiElement("clip", shape));
    }

    public static Modifier onGloballyPositioned(ModifierBase modifier, Function1 onPositioned) {
        return modifier.then(new UiElement("onGloballyPositioned", onPositioned));
    }

    /** clickable(enabled, onClickLabel, role, onClick) with its defaults mask: bit 0 enabled (true), bit 2 role (none). */
    public static Modifier clickable(ModifierBase modifier, boolean enabled, String label, RoleValue role, Function0 onClick, int mask) {
        return modifier.then(new Clickable((mask & 1) != 0 || enabled, (mask & 4) != 0 ? null : role, onClick));
    }

    /**
     * BoxWithConstraints: a box whose content gets the host view's size in dp, or the display's before
     * the host is laid out. Defaults mask: bit 1 the alignment (TopStart).
     */
    public static void box(ModifierBase modifier, BiasAlignment alignment, Object content, UiComposer composer, int changed, int defaults) {
        View host = (View) composer.consume(CompositionLocals.LOCAL_VIEW);
        DisplayMetrics display = (host != null ? host.getResources() : Resources.getSystem()).getDisplayMetrics();
        boolean laidOut = host != null && host.getWidth() > 0;
        BoxScope scope = new BoxScope((laidOut ? host.getWidth() : display.widthPixels) / display.density,
                (laidOut ? host.getHeight() : display.heightPixels) / display.density);
        UiTree.emit(composer, ContentHelpers.maybeCachedBoxMeasurePolicy((defaults & 2) != 0 || alignment == null ? Alignments.topStart : alignment, false), modifier,
                () -> ((Function3) content).invoke(scope, composer, 0));
    }

    public static void surface(ModifierBase modifier, BiasAlignment alignment, Object content, UiComposer composer, int changed, int defaults) {
        box(modifier, alignment, content, composer, changed, defaults);
    }

    /** Canvas: a node that keeps its draw lambda (nothing is drawn). */
    public static void canvas(ModifierBase modifier, Function1 onDraw, UiComposer composer, int changed) {
        UiTree.emit(composer, null, modifier.then(new UiElement("drawBehind", onDraw)), null);
    }

    public static Modifier materialize(UiComposer composer, ModifierBase modifier) {
        return ComposeSupport.materialize(composer, modifier);
    }

    public static LocalsMap mergeProvidedValues(ProvidedValue[] values, LocalsMap parent, LocalsMap previous) {
        return LocalsMap.mergeProvidedValues(values, parent, previous);
    }
}
