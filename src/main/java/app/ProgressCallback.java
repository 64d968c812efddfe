/*
 * Lets a speed test report its running rate in Mbit/s.
 */
package app;

/** Receives the running rate of a speed test, in Mbit/s. */
public interface ProgressCallback {
    void report(double mbps);
}
