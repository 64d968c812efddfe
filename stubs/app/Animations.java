// Stands in for Compose's animate*AsState: nothing draws frames here, so an animated value stands at its target at once.
package app;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class Animations {
    /** Dp's TwoWayConverter: to a one-dimensional animation vector and back. */
    public static final Pair<Function1<Object, Object>, Function1<Object, Object>> DP_CONVERTER =
            new Pair<>(dp -> new FloatAnimationVector(((Dp) dp).value), vector -> new Dp(((FloatAnimationVector) vector).value));

    /** Float.VectorConverter: a float as a one-dimensional vector and back. */
    public static final TwoWayConverter FLOAT_CONVERTER =
            new TwoWayConverterImpl(value -> new FloatAnimationVector((Float) value), vector -> ((FloatAnimationVector) vector).value, (byte) 0);

    /** spring(), the default animation spec (the stand-in does not animate). */
    public static final Object DEFAULT_SPEC = new Object();

    public static State animateValue(Object target, Object spec, Object converter, Object finishedListener, String label,
            Composer composer, int changed, int defaults) {
        // The target at once, ignoring spec and listener; Compose animates over frames and calls
        // finishedListener on arrival.
        return () -> target;
    }
}
