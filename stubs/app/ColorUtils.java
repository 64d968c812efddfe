// Stands in for Compose's Color(argb: Long) under the name ColorUtils.
package app;

public final class ColorUtils extends ColorConverter {
    public static long color(long argb) {
        return fromArgb(argb);
    }
}
