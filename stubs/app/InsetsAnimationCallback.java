// Stands in for androidx WindowInsetsAnimationCompat.Callback: the insets as an animation moves them.
package app;

import android.view.WindowInsets;
import java.util.List;

public abstract class InsetsAnimationCallback {
    public abstract WindowInsets onProgress(WindowInsets insets, List<?> runningAnimations);
}
