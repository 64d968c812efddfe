/*
 * Three ways to handle a full buffer: suspend, drop oldest, or drop latest.
 */
package app;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
