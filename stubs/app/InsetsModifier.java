// Stands in for Compose's window-insets padding (composed factory): kind 12 the system bars, 11 the display cutout.
package app;

public class InsetsModifier extends UiElement {
    public InsetsModifier(byte kind) {
        super("insets", kind);
    }
}
