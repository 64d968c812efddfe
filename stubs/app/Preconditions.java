// Stands in for kotlin's Intrinsics throwers under the name Preconditions (the same statics as Preconditions2).
package app;

public class Preconditions extends Preconditions2 {
    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
