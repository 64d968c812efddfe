// Stands in for the no-argument modifier element behind withEmptyModifier, kept as data.
package app;

public final class EmptyElement extends UiElement {
    public EmptyElement() {
        super("emptyElement");
    }
}
