// Stands in for the modifier element ComposeHelpers.createPanel makes, kept as data.
package app;

public final class PanelElement extends UiElement {
    public PanelElement(PanelState state, PanelScope scope, PanelPadding padding) {
        super("panel", state, scope, padding);
    }
}
