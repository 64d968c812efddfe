// Stands in for Compose's LayoutDirection under its obfuscated name w90.
package app;

public abstract class w90 {
    public static final LayoutDirection Ltr = new LayoutDirection();
    public static final LayoutDirection Rtl = new LayoutDirection();

    /** The enum's ordinal: Ltr 0, Rtl 1. */
    public final int ordinal() {
        return this == Ltr ? 0 : 1;
    }
}
