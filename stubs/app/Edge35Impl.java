// Stands in for androidx's edge-to-edge implementation for SDK 35 and up.
package app;

public final class Edge35Impl extends EdgeImpl {
    public Edge35Impl() {
        super(35);
    }
}
