// Stands in for Compose's size modifiers, Arrangement constants and clip under the name Layouts, and a fill-parent LayoutParams.
package app;

import android.view.ViewGroup;

public final class Layouts extends Modifiers {
    public static final ViewGroup.LayoutParams FILL_PARENT_PARAMS = new ViewGroup.LayoutParams(-1, -1);
    public static final SpacedArrangement TOP = Arrangements.top;
    public static final SpacedArrangement START = Arrangements.start;

    public static void Box(ModifierBase modifier, BiasAlignment alignment, Object content, UiComposer composer, int changed, int defaults) {
        box(modifier, alignment, content, composer, changed, defaults);
    }

    /** A dispatcher and its frame clock as one coroutine context. */
    public static kotlin.coroutines.CoroutineContext combine(UiDispatcher dispatcher, kotlin.coroutines.CoroutineContext frameClock) {
        return dispatcher.plus(frameClock);
    }
}
