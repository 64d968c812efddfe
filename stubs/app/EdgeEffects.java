// Stands in for androidx EdgeEffectCompat.getDistance (SDK 31).
package app;

import android.widget.EdgeEffect;

public final class EdgeEffects {
    public static float distance(EdgeEffect effect) {
        // Calls the platform method directly, unlike EdgeEffectCompat, which gives 0 below SDK 31.
        return effect.getDistance();
    }
}
