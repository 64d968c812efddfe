// Stands in for kotlin's error()/require() failures; every method throws.
package app;

import kotlin.NoWhenBranchMatchedException;

public class Errors {
    public static IllegalStateException illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static IllegalArgumentException illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static IllegalArgumentException report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static IllegalArgumentException throwArgument(String before, int value, String after) {
        throw new IllegalArgumentException(before + value + after);
    }

    public static NoWhenBranchMatchedException noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
