// Stands in for androidx CreationExtras.Key: keys compare by identity (kinds 12 saved-state owner, 13 store owner, 14 default args).
package app;

public final class ExtrasKey {
    /** ViewModelProvider's VIEW_MODEL_KEY. */
    public static final ExtrasKey VIEW_MODEL_KEY = new ExtrasKey((byte) 0);

    public final byte kind;

    public ExtrasKey(byte kind) {
        this.kind = kind;
    }
}
