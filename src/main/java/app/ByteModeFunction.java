/*
 * Two-argument function object that passes a scope, a fixed segment array and a float fraction to
 * Interpolations.interpolate, with the boolean flag fixed by the mode byte given at construction.
 */
package app;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ByteModeFunction extends Lambda implements Function2 {
    public final Segment[] segments;
    public final byte mode;

    public ByteModeFunction(Segment[] segments, byte mode) {
        // The arity given to Lambda is 2, matching the two parameters of invoke.
        super(2);
        this.mode = mode;
        this.segments = segments;
    }

    /**
     * Mode 0 passes true to interpolate and every other mode passes false; fraction must be a Number.
     */
    @Override
    public final Object invoke(Object scope, Object fraction) {
        byte mode = this.mode;
        Segment[] segments = this.segments;
        switch (mode) {
            case 0:
                return Interpolations.interpolate((ValueScope) scope, true, segments, ((Number) fraction).floatValue());
            default:
                return Interpolations.interpolate((ValueScope) scope, false, segments, ((Number) fraction).floatValue());
        }
    }
}
