// Stands in for Compose's BiasAlignment.Horizontal.
package app;

public final class HorizontalBias extends HorizontalAlign {
    public HorizontalBias(float bias) {
        super(bias);
    }
}
