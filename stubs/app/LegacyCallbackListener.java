// Stands in for androidx's insets-animation listener below SDK 30: new insets reach the callback at once (no frames run here).
package app;

import android.view.View;
import android.view.WindowInsets;
import java.util.Collections;

public final class LegacyCallbackListener implements View.OnApplyWindowInsetsListener {
    private final InsetsAnimationCallback callback;

    public LegacyCallbackListener(View view, InsetsAnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Only onProgress runs; androidx also calls onPrepare, onStart and onEnd.
        return view.onApplyWindowInsets(callback.onProgress(insets, Collections.emptyList()));
    }
}
