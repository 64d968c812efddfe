// Stands in for androidx's edge-to-edge implementation for SDK 30 and up.
package app;

public final class Edge30Impl extends EdgeImpl {
    public Edge30Impl() {
        super(30);
    }
}
