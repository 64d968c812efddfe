/*
 * Describes a rectangular outline by its rect, with equality and hashing based on that rect.
 */
package app;

public final class RectangleOutline extends Outline {

    public final GeometryRect rect;

    public RectangleOutline(final GeometryRect rect) {
        this.rect = rect;
    }

    @Override
    public final boolean equals(Object other) {
        // Two outlines are equal when their rects are equal, even if they are different objects.
        return this == other || (other instanceof RectangleOutline && this.rect.equals(((RectangleOutline) other).rect));
    }

    @Override
    public final int hashCode() {
        // Uses the rect's hash so that equal outlines hash the same.
        return rect.hashCode();
    }

    @Override
    public final GeometryRect getBounds() {
        return rect;
    }
}
