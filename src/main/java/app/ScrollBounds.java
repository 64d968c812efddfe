/*
 * Maps positions between two layout coordinate spaces and onto a text layout. Each position is
 * packed as two floats in a long, with x in the high 32 bits and y in the low. clampToBounds
 * limits a position to the bounds of secondary inside primary, applyTransform and
 * applyInverseTransform move it between the spaces, and indexAt and isInside chain those steps
 * with a layout lookup. Nothing here sets primary, so until it is set and valid, transforms return
 * their input and clamping uses GeometryRect.ZERO.
 */
package app;

public final class ScrollBounds {
    public final TextLayoutResult axis;
    public LayoutCoordinates primary;
    public LayoutCoordinates secondary;

    public ScrollBounds(TextLayoutResult axis, LayoutCoordinates secondary) {
        this.axis = axis;
        this.primary = null;
        this.secondary = secondary;
    }

    /**
     * Bounds come from secondary.boundsIn(primary) only when primary is valid and secondary is
     * non-null. Otherwise, or if that call returns null, GeometryRect.ZERO is used.
     */
    public final long clampToBounds(long value) {
        LayoutCoordinates primary = this.primary;
        GeometryRect bounds = GeometryRect.ZERO;

        if (primary != null) {
            boolean isValid = false;
            if (primary.isValid()) {
                isValid = true;
            }
            if (!isValid) {
                primary = null;
            }
            if (primary != null) {
                LayoutCoordinates secondary = this.secondary;
                if (secondary != null) {
                    GeometryRect clippedBounds = secondary.boundsIn(primary, true);
                    if (clippedBounds == null) {
                        clippedBounds = bounds;
                    }
                    bounds = clippedBounds;
                }
            }
        }

        // For example, x 120 with bounds 0 to 100 becomes 100 and x -5 becomes 0; a NaN fails both
        // tests and passes through.
        int rawX = (int) (value >> 32);
        float x = Float.intBitsToFloat(rawX);
        float minX = bounds.left;
        float clampedX = minX;
        if (!(x < minX)) {
            float maxX = bounds.right;
            clampedX = Float.intBitsToFloat(rawX) > maxX ? maxX : Float.intBitsToFloat(rawX);
        }

        // The low 32 bits hold y, clamped the same way between top and bottom.
        int rawY = (int) (value & 0xFFFFFFFFL);
        float y = Float.intBitsToFloat(rawY);
        float minY = bounds.top;
        float clampedY = minY;
        if (!(y < minY)) {
            float maxY = bounds.bottom;
            clampedY = Float.intBitsToFloat(rawY) > maxY ? maxY : Float.intBitsToFloat(rawY);
        }

        int xBits = Float.floatToRawIntBits(clampedX);
        int yBits = Float.floatToRawIntBits(clampedY);

        // Masking y keeps its sign bit from filling the high half, where x lives, when y widens to
        // long.
        return ((long) xBits << 32) | ((long) yBits & 0xFFFFFFFFL);
    }

    public final int indexAt(long value, boolean clamp) {
        // With clamp false, the position goes straight to the transform, so it may lie outside the
        // bounds.
        long pos = clamp ? clampToBounds(value) : value;
        long transformed = applyTransform(pos);
        return axis.layout.offsetAt(transformed);
    }

    public final boolean isInside(long pos) {
        // Clamping first moves an outside point onto the nearest edge; then the line at the
        // transformed y is found, and x must lie within that line's start and end, both inclusive.
        long clamped = clampToBounds(pos);
        long transformed = applyTransform(clamped);
        long yMasked = transformed & 0xFFFFFFFFL;
        float y = Float.intBitsToFloat((int)yMasked);

        TextLayoutResult axis = this.axis;
        int index = axis.layout.lineAt(y);

        float transformedX = Float.intBitsToFloat((int)(transformed >> 32));

        return (transformedX >= axis.lineStart(index)) && (transformedX <= axis.lineEnd(index));
    }

    public final long applyTransform(long pos) {
        LayoutCoordinates primary = this.primary;
        // Unlike clampToBounds, this also needs secondary to be valid; a null or invalid
        // coordinate on either side returns pos as it is.
        if (primary != null) {
            boolean isValid = false;
            if (primary.isValid()) {
                isValid = true;
            }
            if (!isValid) {
                primary = null;
            }
            if (primary != null) {
                LayoutCoordinates secondary = this.secondary;
                if (secondary != null) {
                    boolean secondaryValid = false;
                    if (secondary.isValid()) {
                        secondaryValid = true;
                    }
                    if (!secondaryValid) {
                        secondary = null;
                    }
                    if (secondary != null) {
                        return primary.transform(secondary, pos);
                    }
                }
            }
        }
        return pos;
    }

    public final long applyInverseTransform(long pos) {
        LayoutCoordinates primary = this.primary;
        if (primary != null) {
            boolean isValid = false;
            if (primary.isValid()) {
                isValid = true;
            }
            if (!isValid) {
                primary = null;
            }
            if (primary != null) {
                LayoutCoordinates secondary = this.secondary;
                if (secondary != null) {
                    boolean secondaryValid = false;
                    if (secondary.isValid()) {
                        secondaryValid = true;
                    }
                    if (!secondaryValid) {
                        secondary = null;
                    }
                    if (secondary != null) {
                        // The same checks as applyTransform, with the two coordinates swapped in
                        // the transform call.
                        return secondary.transform(primary, pos);
                    }
                }
            }
        }
        return pos;
    }
}
