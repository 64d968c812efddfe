// Stands in for Compose's TextUnit helpers and Spacer under the name TextUnits.
package app;

public final class TextUnits extends Units {
    public static final long UNSPECIFIED = pack(Float.NaN, 0L);

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
