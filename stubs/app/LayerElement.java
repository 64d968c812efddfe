// Stands in for Compose's GraphicsLayerElement: alpha, transform origin, shape and shadow colours, kept as data.
package app;

public final class LayerElement extends UiElement {
    /**
     * Keeps five values as data; GraphicsLayerElement takes many more and builds a node that
     * applies them.
     */
    public LayerElement(float alpha, long transformOrigin, ShapeSpec shape, long ambientShadowColor, long spotShadowColor) {
        super("graphicsLayer", alpha, transformOrigin, shape, ambientShadowColor, spotShadowColor);
    }
}
