// Stands in for kotlin's error(), require() and checkNotNull() under the name Checks.
package app;

public class Checks extends Preconditions2 {
    public static void fail(String message) {
        throwIllegalState(message);
    }

    public static void failArgument(String message) {
        throwIllegalArgument(message);
    }

    public static void check(Object value) {
        if (value == null) throwIllegalState("Required value was null.");
    }
}
