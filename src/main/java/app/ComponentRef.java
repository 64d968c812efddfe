/*
 * Points at one entry of an EntryRegistry by key and answers whether it is enabled. The key is
 * resolved in two steps: keyIndex maps it to an EntryKey, and entries maps that to the entry. Kind
 * 0 is always enabled; any other kind defers to the entry's state flag.
 */
package app;

public final class ComponentRef {
    public final byte kind;
    public final EntryRegistry owner;
    public final Object key;

    public ComponentRef(EntryRegistry owner, Object key, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    private final void release() {
    }

    /**
     * Returns null when keyIndex has no EntryKey for the key, and also when entries has nothing
     * for it.
     */
    public RegistryEntry lookupEntry() {
        EntryRegistry entryRegistry = this.owner;
        EntryKey entryKey = (EntryKey) entryRegistry.keyIndex.get(this.key);
        if (entryKey != null) {
            return (RegistryEntry) entryRegistry.entries.get(entryKey);
        }
        return null;
    }

    public final boolean isEnabled() {
        EnabledFlag enabledFlag;
        switch (this.kind) {
            case 0:
                return true;
            default:
                RegistryEntry entry = lookupEntry();
                // A missing entry or a missing state flag counts as enabled.
                if (entry == null || (enabledFlag = entry.state) == null) {
                    return true;
                }
                return enabledFlag.isEnabled();
        }
    }
}
