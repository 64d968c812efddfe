// Stands in for Compose's Stroke draw style; defaults mask: bit 1 miter (4), bit 3 join (Miter).
package app;

public final class StrokeStyle extends DrawStyle {
    public final float width;
    public final float miter;
    public final int cap;
    public final int join;

    /**
     * Width and cap are always taken as passed, even when the mask sets their bits. Compose's
     * Stroke would use 0 and Butt.
     */
    public StrokeStyle(float width, float miter, int cap, int join, int mask) {
        this.width = width;
        this.miter = (mask & 2) != 0 ? 4f : miter;
        this.cap = cap;
        this.join = (mask & 8) != 0 ? 0 : join;
    }
}
