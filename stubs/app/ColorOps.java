// Stands in for Compose's Color.copy(alpha) and Color equality on packed sRGB colours.
package app;

public final class ColorOps {
    public static long withAlpha(float alpha, long color) {
        // Right only for sRGB colours; Compose's copy repacks a colour of any space.
        return ((long) (alpha * 255f + 0.5f) << 56) | (color & 0x00FFFFFFFFFFFFFFL);
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
