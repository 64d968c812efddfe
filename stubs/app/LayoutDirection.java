// Stands in for Compose's LayoutDirection: w90.Ltr or w90.Rtl.
package app;

public final class LayoutDirection extends w90 {
    LayoutDirection() {
    }
}
