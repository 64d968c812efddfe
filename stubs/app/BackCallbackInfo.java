// Stands in for the identity of a BackHandler callback: its composite key hash and owner.
package app;

public final class BackCallbackInfo {
    public final long keyHash;
    public final Object owner;

    public BackCallbackInfo(long keyHash, Object owner) {
        this.keyHash = keyHash;
        this.owner = owner;
    }
}
