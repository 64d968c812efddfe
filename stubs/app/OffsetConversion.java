// Stands in for Offset's VectorConverter lambdas: kind 8 packed offset to a two-value vector, kind 9 back.
package app;

import kotlin.jvm.functions.Function1;

public final class OffsetConversion implements Function1<Object, Object> {
    private final byte kind;

    public OffsetConversion(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 8) {
            long packed = (Long) value;
            return new DimensionPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) packed));
        }
        DimensionPair vector = (DimensionPair) value;
        return (long) Float.floatToRawIntBits(vector.first) << 32 | Float.floatToRawIntBits(vector.second) & 0xFFFFFFFFL;
    }
}
