// Stands in for androidx's edge-to-edge implementation for SDK 29 and up.
package app;

public final class Edge29Impl extends EdgeImpl {
    public Edge29Impl() {
        super(29);
    }
}
