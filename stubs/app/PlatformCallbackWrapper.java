// Stands in for androidx's SDK 30 callback wrapper: platform insets animation progress goes to the compat callback.
package app;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import java.util.List;

public final class PlatformCallbackWrapper extends WindowInsetsAnimation.Callback {
    private final InsetsAnimationCallback callback;

    public PlatformCallbackWrapper(InsetsAnimationCallback callback) {
        // The mode is fixed and only onProgress is forwarded, whereas androidx uses the callback's
        // own mode and forwards onPrepare, onStart and onEnd too.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.callback = callback;
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        return callback.onProgress(insets, runningAnimations);
    }
}
