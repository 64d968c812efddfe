// Stands in for Compose's BoxChildDataElement (BoxScope.align), kept as plain data.
package app;

public final class BoxAlignment extends UiElement {
    public BoxAlignment(Alignment alignment, boolean matchParentSize) {
        super("align", alignment, matchParentSize);
    }
}
