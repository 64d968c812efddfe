// Stands in for Compose's fling constants: scroll friction and the spline deceleration rate (ln 0.78 / ln 0.9).
package app;

import android.view.ViewConfiguration;

public final class FlingConstants {
    public static final float FRICTION = ViewConfiguration.getScrollFriction();
    public static final double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);
    public static final double DECELERATION_DIVISOR = DECELERATION_RATE - 1.0;
}
