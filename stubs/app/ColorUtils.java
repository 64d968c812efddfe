// Stands in for Compose's Color(argb: Long), the sRGB colour packed in the high 32 bits, and Color(red, green, blue, alpha, colorSpace).
package app;

public final class ColorUtils {
    public static long color(long argb) {
        return argb << 32;
    }

    /** Compose's Color(red, green, blue, alpha, colorSpace): sRGB (id 0) as argb << 32, others as half floats, 10-bit alpha and the id. */
    public static long packColor(float red, float green, float blue, float alpha, ColorSpace colorSpace) {
        float a = Math.max(0f, Math.min(alpha, 1f));
        // No range check on red, green and blue here; Compose rejects components outside the
        // space's bounds with IllegalArgumentException.
        if (colorSpace.id == 0) {
            long argb = ((long) (a * 255f + 0.5f) << 24) | ((long) (red * 255f + 0.5f) << 16) | ((long) (green * 255f + 0.5f) << 8) | (long) (blue * 255f + 0.5f);
            return argb << 32;
        }
        return ((long) (android.util.Half.toHalf(red) & 0xFFFF) << 48) | ((long) (android.util.Half.toHalf(green) & 0xFFFF) << 32)
                | ((long) (android.util.Half.toHalf(blue) & 0xFFFF) << 16) | ((long) (a * 1023f + 0.5f) << 6) | (colorSpace.id & 0x3F);
    }
}
