// Stands in for Compose's Alignment (BiasAlignment) under its obfuscated name u2: biases from -1 (start, top) to 1.
package app;

public class u2 {
    public final float horizontalBias;
    public final float verticalBias;

    public u2(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** align(size, space, layoutDirection): sizes and the offset are packed (x << 32) | y. */
    public long a(long size, long space, w90 direction) {
        float centerX = ((int) (space >> 32) - (int) (size >> 32)) / 2f;
        float centerY = ((int) space - (int) size) / 2f;
        float bias = direction == w90.Ltr ? horizontalBias : -horizontalBias;
        long x = Math.round(centerX * (1 + bias));
        long y = Math.round(centerY * (1 + verticalBias));
        return (x << 32) | (y & 0xFFFFFFFFL);
    }
}
