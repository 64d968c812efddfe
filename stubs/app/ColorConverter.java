// Stands in for Compose's Color(argb: Long): the sRGB colour packed in the high 32 bits.
package app;

public class ColorConverter {
    public static long fromArgb(long argb) {
        return argb << 32;
    }
}
