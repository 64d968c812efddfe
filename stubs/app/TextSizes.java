// Stands in for Compose's TextUnit helpers and Spacer under the name TextSizes.
package app;

public final class TextSizes extends Units {
    public static long spFraction(double value) {
        return spOf(value);
    }
}
