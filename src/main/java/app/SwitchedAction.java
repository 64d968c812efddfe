/*
 * Serves two unrelated callbacks, chosen by kind. Kind 0 places the stored Placeable in the given
 * placement scope at the two stored integers. Any other kind treats the two integers as a text
 * range: it converts them into indices local to the paragraph it receives, builds that paragraph's
 * selection path, shifts the path down by the layout's top padding and the paragraph's top, and
 * appends it to the holder's path. Repeated calls over several paragraphs therefore build up one
 * combined selection path.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.graphics.Matrix;
import android.graphics.Path;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchedAction implements Function1 {
    public final byte kind;
    public final Object payload;
    public final int startIndex;
    public final int endIndex;

    public SwitchedAction(Object payload, int startIndex, int endIndex, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        int endIndex = this.endIndex;
        int startIndex = this.startIndex;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Placeable placed = (Placeable) payload;
                PlacementScope.place((PlacementScope) argument, placed, startIndex, endIndex);
                return unit;
            default:
                PathHolder holder = (PathHolder) payload;
                ParagraphInfoItem info = (ParagraphInfoItem) argument;
                TextParagraph paragraph = info.paragraph;
                // Both ends are converted into indices local to this paragraph before they are
                // checked.
                int start = info.toLocalIndex(startIndex);
                int end = info.toLocalIndex(endIndex);
                CharSequence text = paragraph.text;
                // The range must satisfy 0 <= start <= end <= text length. For example, start 5
                // and end 3 throws IllegalArgumentException before any path is built.
                if (start < 0 || start > end || end > text.length()) {
                    Intrinsics.throwIllegalArgument("start(" + start + ") or end(" + end + ") is out of range [0.." + text.length() + "], or start > end!");
                }
                Path path = new Path();
                LayoutWrapper layoutWrapper = paragraph.layout;
                (layoutWrapper.layout).getSelectionPath(start, end, path);
                int topPadding = layoutWrapper.topPadding;
                // No shift is needed when the padding is zero or the selection produced no path.
                if (topPadding != 0 && !path.isEmpty()) {
                    path.offset(0.0f, topPadding);
                }
                float top = info.top;
                // Packs x = 0 into the high 32 bits and top into the low 32 bits; the next line
                // unpacks them, so a top of 120 yields a translation of (0, 120).
                long offset = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(top)) & 4294967295L);
                Matrix matrix = new Matrix();
                matrix.setTranslate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
                path.transform(matrix);
                // Both offsets decode to 0.0f, so the path is appended exactly where the matrix
                // placed it.
                holder.path.addPath(path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
                return unit;
        }
    }
}
