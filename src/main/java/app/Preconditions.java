/*
 * Wraps throwing an argument or state exception with a given message.
 */
package app;

/**
 * Both methods always throw; their void return is never reached.
 */
public abstract class Preconditions {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
