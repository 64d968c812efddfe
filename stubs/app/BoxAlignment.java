// Stands in for Compose's BoxChildDataElement (BoxScope.align), kept as plain data.
package app;

public final class BoxAlignment extends UiElement {
    public BoxAlignment(BiasAlignment alignment, boolean matchParentSize) {
        super("align", alignment, matchParentSize);
    }
}
