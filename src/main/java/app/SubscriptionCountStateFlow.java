/*
 * Turns a shared flow's ring buffer of integers into a counter with a current value: getValue
 * reads the newest buffered entry, and increment emits that entry plus a delta. Both hold the
 * flow's own monitor, so two increments cannot interleave between their read and their emit.
 */
package app;

/**
 * Reads and writes the last buffered entry. Indexing masks with buffer.length - 1, so buffer.length
 * must be a power of two.
 */
public final class SubscriptionCountStateFlow extends SharedFlowImpl implements StateFlow {
    @Override
    public final Object getValue() {
        synchronized (this) {
            // The index reduces to getHead() + bufferSize - 1. With length 8 and sum 10, the slot is 9 & 7 = 1.
            return Integer.valueOf(((Number) this.buffer[(int) ((this.replayIndex + (int) (getHead() + this.bufferSize - this.replayIndex)) - 1L) & this.buffer.length - 1]).intValue());
        }
    }

    /**
     * A negative delta counts down; the sum wraps around on int overflow.
     */
    public final void increment(int delta) {
        int previousValue;

        // The read and tryEmit happen under one lock, so concurrent adds are not lost.
        synchronized (this) {
            previousValue = ((Number) this.buffer[(int) ((this.replayIndex + (int) (getHead() + this.bufferSize - this.replayIndex)) - 1L) & this.buffer.length - 1]).intValue();
            this.tryEmit(previousValue + delta);
        }
    }

    public SubscriptionCountStateFlow(int replay, int capacity, BufferOverflow bufferOverflow) {
        super(replay, capacity, bufferOverflow);
    }
}
