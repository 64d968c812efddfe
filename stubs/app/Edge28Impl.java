// Stands in for androidx's edge-to-edge implementation for SDK 28 and up.
package app;

public final class Edge28Impl extends EdgeImpl {
    public Edge28Impl() {
        super(28);
    }
}
