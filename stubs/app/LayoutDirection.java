// Stands in for Compose's LayoutDirection: LayoutDirection.Ltr or LayoutDirection.Rtl.
package app;

public final class LayoutDirection {
    public static final LayoutDirection Ltr = new LayoutDirection();
    public static final LayoutDirection Rtl = new LayoutDirection();

    LayoutDirection() {
    }

    /** The enum's ordinal: Ltr 0, Rtl 1. */
    public final int ordinal() {
        return this == Ltr ? 0 : 1;
    }
}
