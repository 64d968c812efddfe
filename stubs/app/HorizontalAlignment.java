// Stands in for Compose's Alignment.Horizontal under the name HorizontalAlignment.
package app;

public class HorizontalAlignment extends ed {
    public HorizontalAlignment(float bias) {
        super(bias);
    }
}
