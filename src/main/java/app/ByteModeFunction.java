package app;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ByteModeFunction extends Lambda implements Function2 {
    public final Segment[] functions;
    public final byte mode;

    public ByteModeFunction(Segment[] segments, byte b) {
        super(2);
        this.mode = b;
        this.functions = segments;
    }

    /**
     * Mode 0 passes true to interpolate and every other mode passes false; obj2 must be a Number.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Segment[] segments = this.functions;
        switch (b) {
            case 0:
                return Interpolations.interpolate((ValueScope) obj, true, segments, ((Number) obj2).floatValue());
            default:
                return Interpolations.interpolate((ValueScope) obj, false, segments, ((Number) obj2).floatValue());
        }
    }
}
