// Stands in for androidx WindowInsetsAnimationCompat.Impl: an insets animation's type mask, interpolator and duration.
package app;

import android.view.animation.Interpolator;

public abstract class InsetsAnimationImpl {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;

    InsetsAnimationImpl(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }
}
