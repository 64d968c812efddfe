// Stands in for foundation's SizeNode: min/max width and height, enforced or not.
package app;

public final class SizeNode extends ModifierNode {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public boolean enforceIncoming;
}
