// Stands in for Compose's padding and vertical-scroll modifiers and kotlin's Intrinsics under the name LayoutUtils.
package app;

public class LayoutUtils extends ObjectUtils {
    public static Modifier padding(ModifierBase modifier, float all) {
        return paddingAll(modifier, all);
    }

    public static Modifier paddingEdges(ModifierBase modifier, float start, float top, float bottom, int mask) {
        return paddingSides(modifier, start, top, bottom, mask);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** rememberCompositionContext: the stand-in composes subcompositions in the same composer. */
    public static UiComposer rememberCompositionContext(UiComposer composer) {
        return composer;
    }

    /** rememberScrollState: the scroll position in pixels, kept as a state. */
    public static MutableStateImpl rememberScrollState(UiComposer composer) {
        Object state = composer.rememberedValue();
        if (state == Slots.EMPTY) {
            state = new MutableStateImpl(0, null);
            composer.updateRememberedValue(state);
        }
        return (MutableStateImpl) state;
    }

    public static Modifier verticalScroll(ModifierBase modifier, MutableStateImpl state) {
        return modifier.then(new UiElement("verticalScroll", state));
    }
}
