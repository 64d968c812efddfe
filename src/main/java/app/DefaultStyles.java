/*
 * Shared default constants: an offset converter, a spring spec whose packed threshold holds 0.01
 * in both halves, and a vector whose two dimensions are NaN.
 */
package app;

public abstract class DefaultStyles {
    public static final TwoWayConverterImpl offsetVectorConverter = new TwoWayConverterImpl(new OffsetConversion((byte)8), new OffsetConversion((byte)9), (byte)27);

    // 0.01F in both the high and the low 32 bits
    public static final long displacementThreshold = (Float.floatToRawIntBits(0.01F) & 4294967295L) | ((long)Float.floatToRawIntBits(0.01F) << 32);

    public static final StaticValue springSpec = new StaticValue(new PackedSize(displacementThreshold));

    /**
     * Both parts are NaN, which compares unequal even to itself.
     */
    public static final DimensionPair unspecifiedVector = new DimensionPair(Float.NaN, Float.NaN);
}
