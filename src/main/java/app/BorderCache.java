/*
 * Holds four nullable drawing handles: an image bitmap, a canvas, a draw scope and a border path.
 * All four are public, mutable and start as null. Equality, hashing and the string form each go
 * over the same four handles in the same order, so two caches with equal handles compare and hash
 * alike.
 */
package app;

import kotlin.jvm.internal.Intrinsics;

public final class BorderCache {
    public BitmapHandle imageBitmap = null;
    public CanvasHandle canvas = null;
    public DrawScopeHandle canvasDrawScope = null;
    public PathHandle borderPath = null;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderCache)) {
            return false;
        }
        BorderCache other = (BorderCache) obj;
        return (Intrinsics.areEqual(this.imageBitmap, other.imageBitmap))
                && (Intrinsics.areEqual(this.canvas, other.canvas))
                && (Intrinsics.areEqual(this.canvasDrawScope, other.canvasDrawScope))
                && (Intrinsics.areEqual(this.borderPath, other.borderPath));
    }

    @Override
    public final int hashCode() {
        BitmapHandle bitmap = this.imageBitmap;
        // The four hashes combine as ((a*31 + b)*31 + c)*31 + d, with 0 standing for a null
        // handle; for example, four null fields give 0.
        int result = (bitmap != null ? bitmap.hashCode() : 0) * 31;

        int canvasHash = this.canvas != null ? this.canvas.hashCode() : 0;
        result = (result + canvasHash) * 31;

        int drawScopeHash = this.canvasDrawScope != null ? this.canvasDrawScope.hashCode() : 0;
        result += drawScopeHash;
        result *= 31;

        int pathHash = this.borderPath != null ? this.borderPath.hashCode() : 0;
        result += pathHash;

        return result;
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + this.imageBitmap +
                ", canvas=" + this.canvas +
                ", canvasDrawScope=" + this.canvasDrawScope +
                ", borderPath=" + this.borderPath + ")";
    }
}
