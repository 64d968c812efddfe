// Stands in for Compose's BorderModifierNodeElement (Modifier.border), kept as plain data.
package app;

public final class BorderModifier extends UiElement {
    public BorderModifier(float width, ColorBrush brush, ShapeSpec shape) {
        super("border", width, brush, shape);
    }
}
