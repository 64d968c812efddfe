package app;

final class SizeElement extends pi0 {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceBounds;

    // Bits of defaultsMask mark the sizes left unspecified (NaN).
    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, int defaultsMask) {
        // For example, mask 12 keeps both minimums and sets maxWidth and maxHeight to NaN. This
        // path always enforces bounds.
        this((defaultsMask & 1) != 0 ? Float.NaN : minWidth, (defaultsMask & 2) != 0 ? Float.NaN : minHeight,
                (defaultsMask & 4) != 0 ? Float.NaN : maxWidth, (defaultsMask & 8) != 0 ? Float.NaN : maxHeight, true);
    }

    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceBounds) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceBounds = enforceBounds;
    }

    @Override
    public final ki0 e() {
        y41 sizeNode = new y41();
        sizeNode.r = this.minWidth;
        sizeNode.s = this.minHeight;
        sizeNode.t = this.maxWidth;
        sizeNode.u = this.maxHeight;
        sizeNode.v = this.enforceBounds;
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
        return js.b(this.minWidth, sizeElement.minWidth) && js.b(this.minHeight, sizeElement.minHeight) && js.b(this.maxWidth, sizeElement.maxWidth) && js.b(this.maxHeight, sizeElement.maxHeight) && this.enforceBounds == sizeElement.enforceBounds;
    }

    @Override
    public final void f(ki0 node) {
        y41 sizeNode = (y41) node;
        sizeNode.r = this.minWidth;
        sizeNode.s = this.minHeight;
        sizeNode.t = this.maxWidth;
        sizeNode.u = this.maxHeight;
        sizeNode.v = this.enforceBounds;
    }

    @Override
    public final int hashCode() {
        // Folds each field through FloatHashes.hashStep with multiplier 31, covering the same fields as equals, so
        // equal elements hash alike.
        return (Boolean.hashCode(this.enforceBounds) + FloatHashes.hashStep(this.maxHeight, FloatHashes.hashStep(this.maxWidth, FloatHashes.hashStep(this.minHeight, Float.hashCode(this.minWidth) * 31, 31), 31), 31));
    }
}
