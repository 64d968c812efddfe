/*
 * Mutable record pairing an owner, key and payload with a changeable index. The handle starts null
 * and can be assigned afterwards.
 */
package app;

public final class PendingEntry {

    public EntryHandle handle;

    public final EntryOwner owner;

    public final Object key;

    public final Object payload;

    public int index;

    public PendingEntry(EntryOwner owner, int index, Object key, Object payload) {
        this.owner = owner;
        this.key = key;
        this.payload = payload;
        this.index = index;
    }
}
