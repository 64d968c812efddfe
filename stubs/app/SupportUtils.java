// Stands in for the small helpers that data classes compile to (string concat, hashCode steps).
package app;

public class SupportUtils {
    public static String appendNumber(int n, String text) {
        return text + n;
    }

    public static int hashStep(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
