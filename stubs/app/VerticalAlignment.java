// Stands in for Compose's Alignment.Vertical under the name VerticalAlignment.
package app;

public class VerticalAlignment extends fd {
    public VerticalAlignment(float bias) {
        super(bias);
    }
}
