// Stands in for Compose's Alignment.Vertical under the name CrossAlignment.
package app;

public class CrossAlignment extends VerticalAlignment {
    public CrossAlignment(float bias) {
        super(bias);
    }
}
