// Stands in for Compose's TransformOrigin.Center (two packed 0.5 fractions).
package app;

public final class TransformOrigins {
    public static final long CENTER = (long) Float.floatToRawIntBits(0.5f) << 32 | Float.floatToRawIntBits(0.5f) & 0xFFFFFFFFL;
}
