// Stands in for Compose's TextUnit.Unspecified and TextUnit equality.
package app;

public final class TextUnits {
    public static final long UNSPECIFIED = Units.pack(Float.NaN, 0L);

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
