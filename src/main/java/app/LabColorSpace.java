/*
 * Converts colors between this space and XYZ-style coordinates, and the kind byte picks one of two
 * behaviors in every method. Kind 0 applies the Lab formulas against the D50 white point held in
 * Illuminant. It clamps lightness to 0..100 and the other two components to -128..128. Any other
 * kind only clamps each component to -2..2. The bounds that getMin and getMax report are the same
 * ranges the conversion methods clamp to.
 */
package app;

public final class LabColorSpace extends ColorSpace {
    /**
     * 0 selects the Lab behavior, and every other value selects the plain clamping path.
     */
    public final byte kind;

    public LabColorSpace(String name, long model, int id, byte kind) {
        super(name, model, id);
        this.kind = kind;
    }

    @Override
    public final float getMin(int component) {
        switch (this.kind) {
            case 0:
                return component == 0 ? 0.0f : -128.0f;
            default:
                return -2.0f;
        }
    }

    @Override
    public final float getMax(int component) {
        switch (this.kind) {
            case 0:
                return component == 0 ? 100.0f : 128.0f;
            default:
                return 2.0f;
        }
    }

    @Override
    public final float toChannel(float first, float second, float third) {
        switch (this.kind) {
            case 0:
                {
                    if (first < 0.0f) {
                        first = 0.0f;
                    }
                    if (first > 100.0f) {
                        first = 100.0f;
                    }
                    if (third < -128.0f) {
                        third = -128.0f;
                    }
                    // The upper clamp of the third input to 128 is folded into this expression.
                    float fz = (first + 16.0f) / 116.0f - (third > 128.0f ? 128.0f : third) * 0.005f;
                    return (fz > 0.20689656f ? fz * fz * fz : 0.12841855f * (fz - 0.13793103f)) * Illuminant.D50Xyz[2];
                }
            // Other kinds ignore the first two inputs and return the third clamped to -2..2.
            default:
                if (third < -2.0f) {
                    third = -2.0f;
                }
                return third > 2.0f ? 2.0f : third;
        }
    }

    @Override
    public final long fromXyz(float x, float y, float z, float alpha, ColorSpace target) {
        switch (this.kind) {
            case 0:
                {
                    float[] whitePoint = Illuminant.D50Xyz;
                    float xr = x / whitePoint[0];
                    float yr = y / whitePoint[1];
                    float zr = z / whitePoint[2];
                    float fx = xr > 0.008856452f ? (float) Math.cbrt(xr) : xr * 7.787037f + 0.13793103f;
                    float fy;
                    if (yr > 0.008856452f) {
                        fy = (float) Math.cbrt(yr);
                    } else {
                        fy = yr * 7.787037f + 0.13793103f;
                    }
                    float fz = zr > 0.008856452f ? (float) Math.cbrt(zr) : zr * 7.787037f + 0.13793103f;
                    float lightness = 116.0f * fy - 16.0f;
                    float greenRed = (fx - fy) * 500.0f;
                    float blueYellow = (fy - fz) * 200.0f;
                    // Results are clamped before packing, so packColor only receives values within
                    // the getMin..getMax ranges.
                    if (lightness < 0.0f) {
                        lightness = 0.0f;
                    }
                    if (lightness > 100.0f) {
                        lightness = 100.0f;
                    }
                    if (greenRed < -128.0f) {
                        greenRed = -128.0f;
                    }
                    float upper = 128.0f;
                    if (greenRed > 128.0f) {
                        greenRed = 128.0f;
                    }
                    if (blueYellow < -128.0f) {
                        blueYellow = -128.0f;
                    }
                    return ColorUtils.packColor(lightness, greenRed, !(blueYellow > 128.0f) ? blueYellow : upper, alpha, target);
                }
            default:
                {
                    if (x < -2.0f) {
                        x = -2.0f;
                    }
                    float upper = 2.0f;
                    if (x > 2.0f) {
                        x = 2.0f;
                    }
                    if (y < -2.0f) {
                        y = -2.0f;
                    }
                    if (y > 2.0f) {
                        y = 2.0f;
                    }
                    if (z < -2.0f) {
                        z = -2.0f;
                    }
                    return ColorUtils.packColor(x, y, !(z > 2.0f) ? z : upper, alpha, target);
                }
        }
    }

    @Override
    public final long pack(float first, float second, float third) {
        long low;
        long high;
        switch (this.kind) {
            case 0:
                {
                    if (first < 0.0f) {
                        first = 0.0f;
                    }
                    if (first > 100.0f) {
                        first = 100.0f;
                    }
                    if (second < -128.0f) {
                        second = -128.0f;
                    }
                    float fy = (first + 16.0f) / 116.0f;
                    float fx = (second > 128.0f ? 128.0f : second) * 0.002f + fy;
                    float xr = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
                    float yr = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
                    float[] whitePoint = Illuminant.D50Xyz;
                    float x = xr * whitePoint[0];
                    float y = yr * whitePoint[1];
                    long xBits = Float.floatToRawIntBits(x);
                    low = Float.floatToRawIntBits(y);
                    high = xBits << 32;
                    break;
                }
            default:
                {
                    if (first < -2.0f) {
                        first = -2.0f;
                    }
                    float upper = 2.0f;
                    if (first > 2.0f) {
                        first = 2.0f;
                    }
                    if (second < -2.0f) {
                        second = -2.0f;
                    }
                    float clampedSecond = !(second > 2.0f) ? second : upper;
                    long firstBits = Float.floatToRawIntBits(first);
                    low = Float.floatToRawIntBits(clampedSecond);
                    high = firstBits << 32;
                    break;
                }
        }
        // Masking the low part to 32 bits stops a negative float's sign extension from overwriting
        // the high word.
        return high | low & 0xffffffffL;
    }
}
