/*
 * Exposes the constant 0 and, when the class initializes, creates a StaticValueHolder of 0.
 */
package app;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new StaticValueHolder(0);
    }
}
