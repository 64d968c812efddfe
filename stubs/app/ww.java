// Stands in for Compose's FillElement under its obfuscated name ww: direction 0 width, 1 height, 2 both.
package app;

public class ww extends UiElement {
    public ww(int direction, float fraction) {
        super("fill", direction, fraction);
    }
}
