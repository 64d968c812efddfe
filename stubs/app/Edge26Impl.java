// Stands in for androidx's edge-to-edge implementation for SDK 26 and up.
package app;

public final class Edge26Impl extends EdgeImpl {
    public Edge26Impl() {
        super(26);
    }
}
