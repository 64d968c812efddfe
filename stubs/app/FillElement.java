// Stands in for Compose's FillElement: direction 0 width, 1 height, 2 both.
package app;

public class FillElement extends UiElement {
    public FillElement(int direction, float fraction) {
        super("fill", direction, fraction);
    }
}
