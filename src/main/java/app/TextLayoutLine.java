package app;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

/**
 * Line whose extras, size and text-direction queries all go to delegate. The remaining fields are
 * held so withOffset can copy them into a shifted line.
 */
public final class TextLayoutLine implements LineSource {

    public final LayoutRun run;
    public final int startOffset;
    public final boolean endsWithBreak;
    public final float lineSpacing;
    public final LineSource delegate;
    public final float extraSpacing;
    public final boolean isLast;
    public final LineAlignment alignment;
    public final ScreenDensity mark;
    public final long startPosition;
    public final List extras;
    public final int lineLength;
    public final int lineEnd;
    public final int wrapped;
    public final LayoutData layoutData;
    public final int flags;
    public final int depth;

    public TextLayoutLine(LayoutRun run, int startOffset, boolean endsWithBreak, float lineSpacing,
            LineSource delegate, float extraSpacing, boolean isLast, LineAlignment alignment,
            ScreenDensity mark, long startPosition, List extras, int lineLength, int lineEnd,
            int wrapped, LayoutData layoutData, int flags, int depth) {
        this.run = run;
        this.startOffset = startOffset;
        this.endsWithBreak = endsWithBreak;
        this.lineSpacing = lineSpacing;
        this.delegate = delegate;
        this.extraSpacing = extraSpacing;
        this.isLast = isLast;
        this.alignment = alignment;
        this.mark = mark;
        this.startPosition = startPosition;
        this.extras = extras;
        this.lineLength = lineLength;
        this.lineEnd = lineEnd;
        this.wrapped = wrapped;
        this.layoutData = layoutData;
        this.flags = flags;
        this.depth = depth;
    }

    @Override
    public final Map getExtras() {
        return this.delegate.getExtras();
    }

    @Override
    public final void prepareLayout() {
        this.delegate.prepareLayout();
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final TextDirectionInfo getTextDirection() {
        return this.delegate.getTextDirection();
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    /**
     * Returns a copy moved by offset, or null if the line is last, has no extras or run, or the
     * move leaves the run or the room. Every null return happens before any extra is changed.
     */
    public final TextLayoutLine withOffset(int offset, boolean update) {
        if (this.isLast) {
            return null;
        }

        List extrasList = this.extras;
        if (extrasList.isEmpty()) {
            return null;
        }

        LayoutRun layoutRun = this.run;
        if (layoutRun == null) {
            return null;
        }

        int lineWidth = layoutRun.length;
        int lineHeight = this.startOffset;
        // For example, startOffset 10 and offset 3 give 7, which is kept only if run.length is
        // greater than 7.
        int newStartOffset = lineHeight - offset;

        if (newStartOffset < 0 || newStartOffset >= lineWidth) {
            return null;
        }

        // The first and last extras bound the shifted block, so a skipped run at either end
        // rejects the whole move.
        LayoutRun first = (LayoutRun) CollectionsKt.first(extrasList);
        LayoutRun last = (LayoutRun) CollectionsKt.last(extrasList);
        if (first.skipped || last.skipped) {
            return null;
        }

        int firstStart = first.start;
        int extraLength = first.length;
        int totalFirstWidth = firstStart + extraLength;
        int totalWidth = this.lineLength;
        int totalHeight = this.lineEnd;

        // the shift must stay within the room left before the viewport edges
        if (offset < 0) {
            // The room must be strictly larger than the shift. For example, first.start 5,
            // first.length 10 and lineLength 12 leave 3, so offset -3 is rejected.
            int diff1 = totalFirstWidth - totalWidth;
            int totalLastWidth = last.start + last.length;
            int diff2 = totalLastWidth - totalHeight;
            int minDiff = Math.min(diff1, diff2);
            if (minDiff <= -offset) {
                return null;
            }
        } else {
            // For example, lineLength 12 and first.start 5 leave 7, so offsets of 7 or more are
            // rejected.
            int available1 = totalWidth - firstStart;
            int available2 = totalHeight - last.start;
            int maxAvailable = Math.min(available1, available2);
            if (maxAvailable <= offset) {
                return null;
            }
        }

        int extrasSize = extrasList.size();
        boolean anyUpdated = false;

        for (int i = 0; i < extrasSize; i++) {
            LayoutRun layout = (LayoutRun) extrasList.get(i);
            // A null entry throws here, after the earlier entries have already been shifted.
            layout.getClass();

            int[] offsets = layout.offsets;
            if (layout.skipped) {
                continue;
            }

            int newStart = layout.start + offset;
            layout.start = newStart;

            int offsetsLen = offsets.length;
            for (int j = 0; j < offsetsLen; j++) {
                // Only odd indices move with the run start; even entries keep their values.
                if ((j & 1) != 0) {
                    offsets[j] += offset;
                }
            }

            // The same painter and key are checked once per glyph.
            if (update) {
                int glyphsSize = layout.glyphs.size();
                for (int k = 0; k < glyphsSize; k++) {
                    ItemPainter painter = layout.painter;
                    Object key = layout.key;
                    Errors.checkNotNull(painter.renderer.lookup(key));
                }
            }
        }

        // This becomes endsWithBreak of the new line.
        if (this.endsWithBreak || offset > 0) {
            anyUpdated = true;
        }

        LineSource newDelegate = this.delegate;
        float extraSpacingVal = this.extraSpacing;
        LineAlignment alignmentVal = this.alignment;
        ScreenDensity markVal = this.mark;
        long startPositionVal = this.startPosition;
        int lineLengthVal = this.lineLength;
        int lineEndVal = this.lineEnd;
        LayoutData layoutDataVal = this.layoutData;
        int flagsVal = this.flags;
        int depthVal = this.depth;

        // The new line gets offset as its lineSpacing and shares this line's extras list, which
        // has just been shifted in place.
        TextLayoutLine result = new TextLayoutLine(layoutRun, newStartOffset, anyUpdated, offset,
                newDelegate, extraSpacingVal, this.isLast, alignmentVal, markVal, startPositionVal,
                extrasList, lineLengthVal, lineEndVal, wrapped, layoutDataVal, flagsVal, depthVal);

        return result;
    }

    /**
     * Width goes in the high 32 bits and height in the low 32 bits. The mask stops a negative
     * height from sign-extending over the width. For example, 3 and 5 give 0x0000000300000005.
     */
    public final long packDimensions() {
        LineSource delegateRef = this.delegate;
        long width = (long) delegateRef.getWidth();
        int height = delegateRef.getHeight();
        long maskedHeightLong = height & 0xFFFFFFFFL;
        return (width << 32) | maskedHeightLong;
    }
}
