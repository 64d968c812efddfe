/*
 * One volatile field, so a write on one thread is seen by reads on others.
 */
package app;

/** Set when the user stops the speed test; the running measurement ends early. */
public final class SpeedTestFlags {
    public static volatile boolean pingCancelled;
}
