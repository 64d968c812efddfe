/*
 * Runs window-insets animations across Android versions. On API 30 and above it uses the platform
 * animation and callback; on older versions it uses a compat implementation and a listener kept in
 * a view tag. The constructor picks impl once from the SDK level, and setCallback branches the
 * same way.
 */
package app;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.renlavio.app.R;

public final class InsetsAnimationCompat {
    public InsetsAnimationImpl impl;

    public InsetsAnimationCompat(int typeMask, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsAnimationImpl30(Api30Helper.createAnimation(typeMask, interpolator, durationMillis));
        } else {
            this.impl = new InsetsAnimationImplBase(typeMask, interpolator, durationMillis);
        }
    }

    public static void setCallback(View view, InsetsAnimationCallback callback) {
        LegacyCallbackListener listener = null;
        if (Build.VERSION.SDK_INT >= 30) {
            // A null callback clears the platform callback.
            view.setWindowInsetsAnimationCallback(callback != null ? new PlatformCallbackWrapper(callback) : null);
            return;
        }
        PathInterpolator defaultInterpolator = InsetsAnimationImplBase.defaultInterpolator;
        if (callback != null) {
            listener = new LegacyCallbackListener(view, callback);
        }
        // When callback is null, storing null here removes any earlier legacy listener.
        view.setTag(R.id.tag_window_insets_animation_callback, listener);
        // The listener becomes the apply-insets listener only when neither tag is present, so a
        // view that already has one of these tags keeps its current listener.
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null && view.getTag(R.id.tag_on_apply_window_listener) == null) {
            view.setOnApplyWindowInsetsListener(listener);
        }
    }
}
