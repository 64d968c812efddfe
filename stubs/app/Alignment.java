// Stands in for Compose's two-dimensional Alignment.
package app;

public class Alignment extends AlignmentSpec {
    public Alignment(float horizontalBias, float verticalBias) {
        super(horizontalBias, verticalBias);
    }
}
