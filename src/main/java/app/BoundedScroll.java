/*
 * Returns the part of a scroll delta that passes maxBound, capped at delta itself; for example,
 * current 8, delta 5 and bound 10 give 3.
 */
package app;

public interface BoundedScroll {
    ScrollHelper helper = ScrollHelper.INSTANCE;

    default float boundedDelta(float delta, float currentValue, float maxBound) {
        helper.getClass();
        float newValue = currentValue + delta;
        if ((delta >= 0.0f && newValue <= maxBound) || (delta < 0.0f && newValue > maxBound)) {
            return 0.0f;
        }
        float deltaToMaxBound = newValue - maxBound;
        return Math.abs(delta) < Math.abs(deltaToMaxBound) ? delta : deltaToMaxBound;
    }
}
