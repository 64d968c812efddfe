// Stands in for kotlin's error() and require() failures under the name Checks.
package app;

public class Checks extends Preconditions2 {
    public static void fail(String message) {
        throwIllegalState(message);
    }

    public static void failArgument(String message) {
        throwIllegalArgument(message);
    }
}
