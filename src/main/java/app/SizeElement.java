/*
 * Describes min and max width and height plus an enforceIncoming flag for a size modifier. create
 * builds a SizeNode from these five values, and update copies the same five onto an existing node,
 * so a reused node ends up matching a fresh one. equals and hashCode both cover all five fields.
 */
package app;

final class SizeElement extends ModifierElement {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceIncoming;

    // Bits of defaultsMask mark the sizes left unspecified (NaN).
    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, int defaultsMask) {
        // For example, defaultsMask 5 (bits 1 and 4) sets minWidth and maxWidth to NaN and keeps
        // both heights; this constructor always passes enforceIncoming as true.
        this((defaultsMask & 1) != 0 ? Float.NaN : minWidth, (defaultsMask & 2) != 0 ? Float.NaN : minHeight,
                (defaultsMask & 4) != 0 ? Float.NaN : maxWidth, (defaultsMask & 8) != 0 ? Float.NaN : maxHeight, true);
    }

    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceIncoming = enforceIncoming;
    }

    @Override
    public final ModifierNode create() {
        SizeNode sizeNode = new SizeNode();
        sizeNode.minWidth = this.minWidth;
        sizeNode.minHeight = this.minHeight;
        sizeNode.maxWidth = this.maxWidth;
        sizeNode.maxHeight = this.maxHeight;
        sizeNode.enforceIncoming = this.enforceIncoming;
        return sizeNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeElement)) {
            return false;
        }
        SizeElement sizeElement = (SizeElement) obj;
        // The four sizes are compared with Dp.compare instead of ==, and the flag is compared
        // directly.
        return Dp.compare(this.minWidth, sizeElement.minWidth) == 0 && Dp.compare(this.minHeight, sizeElement.minHeight) == 0 && Dp.compare(this.maxWidth, sizeElement.maxWidth) == 0 && Dp.compare(this.maxHeight, sizeElement.maxHeight) == 0 && this.enforceIncoming == sizeElement.enforceIncoming;
    }

    @Override
    public final void update(ModifierNode node) {
        // The cast is unchecked, so the node passed in must be a SizeNode, such as one made by
        // create.
        SizeNode sizeNode = (SizeNode) node;
        sizeNode.minWidth = this.minWidth;
        sizeNode.minHeight = this.minHeight;
        sizeNode.maxWidth = this.maxWidth;
        sizeNode.maxHeight = this.maxHeight;
        sizeNode.enforceIncoming = this.enforceIncoming;
    }

    @Override
    public final int hashCode() {
        // Folds each field through FloatHashes.hashStep with multiplier 31, covering the same fields as equals, so
        // equal elements hash alike.
        return (Boolean.hashCode(this.enforceIncoming) + FloatHashes.hashStep(this.maxHeight, FloatHashes.hashStep(this.maxWidth, FloatHashes.hashStep(this.minHeight, Float.hashCode(this.minWidth) * 31, 31), 31), 31));
    }
}
