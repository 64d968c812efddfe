/*
 * Reports nanoseconds left until the deadline, never negative; an infinite timer reports
 * Long.MAX_VALUE.
 */
package app;

public final class TimeoutTimer {

    public boolean infinite;

    public long deadlineNanos;

    public final long remainingNanos() {
        if (this.infinite) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, this.deadlineNanos - System.nanoTime());
    }
}
