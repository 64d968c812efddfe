package app;

import app.LockFreeLinkedListHead;
import app.Incomplete;

/**
 * Fixed-answer implementation: isActive() is always true and isRemoved() always false.
 */
public final class NeverFlag extends LockFreeLinkedListHead implements Incomplete {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NeverFlag getList() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
