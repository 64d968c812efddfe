// Stands in for Compose's vertical scroll, rememberScrollState and rememberCompositionContext, and kotlin's Integer compare.
package app;

public class LayoutUtils {
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** rememberCompositionContext: the stand-in composes subcompositions in the same composer. */
    public static Composer rememberCompositionContext(Composer composer) {
        return composer;
    }

    /** rememberScrollState: the scroll position in pixels, kept as a state. */
    public static MutableStateImpl rememberScrollState(Composer composer) {
        Object state = composer.rememberedValue();
        if (state == Slots.EMPTY) {
            state = new MutableStateImpl(0, null);
            composer.updateRememberedValue(state);
        }
        return (MutableStateImpl) state;
    }

    public static Modifier verticalScroll(Modifier modifier, MutableStateImpl state) {
        // Only records the element; Compose's verticalScroll also clips the content and scrolls it
        // by the state.
        return modifier.then(new UiElement("verticalScroll", state));
    }
}
