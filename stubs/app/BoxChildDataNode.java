// Stands in for Compose's BoxChildDataNode: the child's own alignment.
package app;

public final class BoxChildDataNode extends ModifierNode {
    public BiasAlignment alignment;
}
