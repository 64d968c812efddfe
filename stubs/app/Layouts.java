// Stands in for a fill-parent LayoutParams and the UI dispatcher's coroutine context.
package app;

import android.view.ViewGroup;

public final class Layouts {
    public static final ViewGroup.LayoutParams FILL_PARENT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /** A dispatcher and its frame clock as one coroutine context. */
    public static kotlin.coroutines.CoroutineContext combine(UiDispatcher dispatcher, kotlin.coroutines.CoroutineContext frameClock) {
        return dispatcher.plus(frameClock);
    }
}
