package app;

/**
 * Reads and writes the last buffered entry. Indexing masks with k.length - 1, so k.length must be
 * a power of two.
 */
public final class CounterStateChannel extends o41 implements z61 {
    @Override
    public final Object getValue() {
        synchronized (this) {
            // The index reduces to o() + n - 1. With length 8 and sum 10, the slot is 9 & 7 = 1.
            return Integer.valueOf(((Number) this.k[(int) ((this.l + (int) (o() + this.n - this.l)) - 1L) & this.k.length - 1]).intValue());
        }
    }

    public final void addToLatest(int i) {
        int previousValue;

        // The read and q happen under one lock, so concurrent adds are not lost.
        synchronized (this) {
            previousValue = ((Number) this.k[(int) ((this.l + (int) (o() + this.n - this.l)) - 1L) & this.k.length - 1]).intValue();
            this.q(previousValue + i);
        }
    }

    public CounterStateChannel(int replay, int capacity, BufferOverflow bufferOverflow) {
        super(replay, capacity, bufferOverflow);
    }
}
