// Stands in for foundation's BringIntoViewSpec companion (the default spec BoundedScroll belongs to).
package app;

public final class ScrollHelper {
    public static final ScrollHelper INSTANCE = new ScrollHelper();

    private ScrollHelper() {
    }
}
