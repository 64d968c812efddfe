/*
 * Serves as a job list head that is also its own incomplete state.
 */
package app;

/**
 * Fixed-answer implementation: isActive() is always true and isRemoved() always false.
 */
public final class NodeList extends LockFreeLinkedListHead implements Incomplete {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        // The head is the list itself, so asking for the list never allocates.
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final String toString() {
        // Keeps the linked-list head's text form.
        return super.toString();
    }
}
