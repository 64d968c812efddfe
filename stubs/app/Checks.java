// Stands in for kotlin's error() under the name Checks.
package app;

public class Checks extends Preconditions2 {
    public static void fail(String message) {
        throwIllegalState(message);
    }
}
