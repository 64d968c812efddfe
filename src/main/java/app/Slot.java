/*
 * Holds a fixed enabled flag, an AtomicReference that starts at null and a MutableFloatState
 * threshold that starts at 0.
 */
package app;

import java.util.concurrent.atomic.AtomicReference;

public final class Slot {
    public final boolean enabled;
    public final AtomicReference ref;
    public final MutableFloatState threshold;

    public Slot(boolean enabled) {
        this.enabled = enabled;
        AtomicReference atomicReference = new AtomicReference(null);
        this.ref = atomicReference;
        this.threshold = new MutableFloatState(0.0f);
    }
}
