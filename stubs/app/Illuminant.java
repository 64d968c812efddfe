// Stands in for Compose's Illuminant: the D50 white point in XYZ.
package app;

public final class Illuminant {
    public static final float[] D50Xyz = {0.964212f, 1.0f, 0.825188f};
}
