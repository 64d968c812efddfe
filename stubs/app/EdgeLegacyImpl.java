// Stands in for androidx's edge-to-edge implementation for SDK 24 and up.
package app;

public final class EdgeLegacyImpl extends EdgeImpl {
    public EdgeLegacyImpl() {
        super(24);
    }
}
