// Stands in for Compose's packed Constraints: 2 focus bits, then min width, min height, max width + 1, max height + 1 (0 = unbounded).
package app;

public final class ConstraintBits {
    /** Width bits by focus: 0 max-height focus, 1 min-height focus, 2 min-width focus, 3 max-width focus; height has the rest of 31. */
    private static int widthBits(long constraints) {
        switch ((int) (constraints & 3)) {
            case 0: return 15;
            case 1: return 13;
            case 2: return 16;
            default: return 18;
        }
    }

    private static int bits(long value, int shift, int count) {
        return (int) (value >>> shift) & ((1 << count) - 1);
    }

    private static int bound(int stored) {
        return stored == 0 ? Integer.MAX_VALUE : stored - 1;
    }

    public static int minWidth(long constraints) {
        return bits(constraints, 2, widthBits(constraints));
    }

    public static int minHeight(long constraints) {
        int width = widthBits(constraints);
        return bits(constraints, 2 + width, 31 - width);
    }

    public static int maxWidth(long constraints) {
        return bound(bits(constraints, 33, widthBits(constraints)));
    }

    public static int maxHeight(long constraints) {
        int width = widthBits(constraints);
        return bound(bits(constraints, 33 + width, 31 - width));
    }
}
