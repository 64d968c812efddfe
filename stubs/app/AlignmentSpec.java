// Stands in for Compose's Alignment under the name AlignmentSpec (the type a box policy keeps).
package app;

public class AlignmentSpec extends BiasAlignment {
    public AlignmentSpec(float horizontalBias, float verticalBias) {
        super(horizontalBias, verticalBias);
    }
}
