// Stands in for androidx WindowInsetsAnimationCompat.Impl below SDK 30 (the values only).
package app;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InsetsAnimationImplBase extends InsetsAnimationImpl {
    /** The IME show curve androidx uses for animations it runs itself. */
    public static final PathInterpolator defaultInterpolator = new PathInterpolator(0f, 1.1f, 0f, 1f);

    public InsetsAnimationImplBase(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
