package app;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Lazy list measure result whose alignment lines, size and rulers all go to measureResult. The
 * remaining fields are held so copyWithScrollDeltaWithoutRemeasure can copy them into a scrolled result.
 */
public final class TextLayoutLine implements MeasureResult {

    public final LazyListMeasuredItem firstVisibleItem;
    public final int firstVisibleItemScrollOffset;
    public final boolean canScrollForward;
    public final float consumedScroll;
    public final MeasureResult measureResult;
    public final float scrollBackAmount;
    public final boolean remeasureNeeded;
    public final CoroutineScope coroutineScope;
    public final ScreenDensity density;
    public final long childConstraints;
    public final List visibleItemsInfo;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int totalItemsCount;
    public final Orientation orientation;
    public final int afterContentPadding;
    public final int mainAxisItemSpacing;

    public TextLayoutLine(LazyListMeasuredItem firstVisibleItem, int firstVisibleItemScrollOffset, boolean canScrollForward, float consumedScroll,
            MeasureResult measureResult, float scrollBackAmount, boolean remeasureNeeded, CoroutineScope coroutineScope,
            ScreenDensity density, long childConstraints, List visibleItemsInfo, int viewportStartOffset, int viewportEndOffset,
            int totalItemsCount, Orientation orientation, int afterContentPadding, int mainAxisItemSpacing) {
        this.firstVisibleItem = firstVisibleItem;
        this.firstVisibleItemScrollOffset = firstVisibleItemScrollOffset;
        this.canScrollForward = canScrollForward;
        this.consumedScroll = consumedScroll;
        this.measureResult = measureResult;
        this.scrollBackAmount = scrollBackAmount;
        this.remeasureNeeded = remeasureNeeded;
        this.coroutineScope = coroutineScope;
        this.density = density;
        this.childConstraints = childConstraints;
        this.visibleItemsInfo = visibleItemsInfo;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.totalItemsCount = totalItemsCount;
        this.orientation = orientation;
        this.afterContentPadding = afterContentPadding;
        this.mainAxisItemSpacing = mainAxisItemSpacing;
    }

    @Override
    public final Map getExtras() {
        return this.measureResult.getExtras();
    }

    @Override
    public final void prepareLayout() {
        this.measureResult.prepareLayout();
    }

    @Override
    public final int getHeight() {
        return this.measureResult.getHeight();
    }

    @Override
    public final TextDirectionInfo getTextDirection() {
        return this.measureResult.getTextDirection();
    }

    @Override
    public final int getWidth() {
        return this.measureResult.getWidth();
    }

    /**
     * Returns a copy scrolled by delta, or null if a remeasure is needed, there is no visible item,
     * or the scroll changes the first visible item or leaves the viewport. Every null return
     * happens before any item is changed.
     */
    public final TextLayoutLine copyWithScrollDeltaWithoutRemeasure(int delta, boolean updateAnimations) {
        if (this.remeasureNeeded) {
            return null;
        }

        List visibleItems = this.visibleItemsInfo;
        if (visibleItems.isEmpty()) {
            return null;
        }

        LazyListMeasuredItem firstItem = this.firstVisibleItem;
        if (firstItem == null) {
            return null;
        }

        int firstItemSize = firstItem.length;
        int scrollOffset = this.firstVisibleItemScrollOffset;
        // For example, firstVisibleItemScrollOffset 10 and delta 3 give 7, which is kept only if
        // firstVisibleItem.length is greater than 7.
        int newScrollOffset = scrollOffset - delta;

        if (newScrollOffset < 0 || newScrollOffset >= firstItemSize) {
            return null;
        }

        // The first and last visible items bound the shifted block, so a skipped item at either end
        // rejects the whole move.
        LazyListMeasuredItem first = (LazyListMeasuredItem) CollectionsKt.first(visibleItems);
        LazyListMeasuredItem last = (LazyListMeasuredItem) CollectionsKt.last(visibleItems);
        if (first.skipped || last.skipped) {
            return null;
        }

        int firstOffset = first.start;
        int firstSize = first.length;
        int firstEnd = firstOffset + firstSize;
        int viewportStart = this.viewportStartOffset;
        int viewportEnd = this.viewportEndOffset;

        // the shift must stay within the room left before the viewport edges
        if (delta < 0) {
            // The room must be strictly larger than the shift. For example, first.start 5,
            // first.length 10 and viewportStartOffset 12 leave 3, so delta -3 is rejected.
            int deltaToFirstItemChange = firstEnd - viewportStart;
            int lastEnd = last.start + last.length;
            int deltaToLastItemChange = lastEnd - viewportEnd;
            int minDeltaToChange = Math.min(deltaToFirstItemChange, deltaToLastItemChange);
            if (minDeltaToChange <= -delta) {
                return null;
            }
        } else {
            // For example, viewportStartOffset 12 and first.start 5 leave 7, so deltas of 7 or more are
            // rejected.
            int deltaToFirstItemChange = viewportStart - firstOffset;
            int deltaToLastItemChange = viewportEnd - last.start;
            int minDeltaToChange = Math.min(deltaToFirstItemChange, deltaToLastItemChange);
            if (minDeltaToChange <= delta) {
                return null;
            }
        }

        int itemCount = visibleItems.size();
        boolean canScrollForward = false;

        for (int i = 0; i < itemCount; i++) {
            LazyListMeasuredItem item = (LazyListMeasuredItem) visibleItems.get(i);
            // A null entry throws here, after the earlier entries have already been shifted.
            item.getClass();

            int[] placeableOffsets = item.offsets;
            if (item.skipped) {
                continue;
            }

            int newStart = item.start + delta;
            item.start = newStart;

            int offsetCount = placeableOffsets.length;
            for (int j = 0; j < offsetCount; j++) {
                // Only odd indices move with the item start; even entries keep their values.
                if ((j & 1) != 0) {
                    placeableOffsets[j] += delta;
                }
            }

            // The same animator and key are checked once per placeable.
            if (updateAnimations) {
                int placeableCount = item.glyphs.size();
                for (int k = 0; k < placeableCount; k++) {
                    ItemPainter animator = item.painter;
                    Object key = item.key;
                    Errors.checkNotNull(animator.renderer.lookup(key));
                }
            }
        }

        // This becomes canScrollForward of the new result.
        if (this.canScrollForward || delta > 0) {
            canScrollForward = true;
        }

        // The new result gets delta as its consumedScroll and shares this result's visibleItemsInfo
        // list, which has just been shifted in place.
        return new TextLayoutLine(firstItem, newScrollOffset, canScrollForward, delta,
                measureResult, scrollBackAmount, this.remeasureNeeded, coroutineScope, density, childConstraints,
                visibleItems, viewportStartOffset, viewportEndOffset, totalItemsCount, orientation, afterContentPadding, mainAxisItemSpacing);
    }

    /**
     * Width goes in the high 32 bits and height in the low 32 bits. The mask stops a negative
     * height from sign-extending over the width. For example, 3 and 5 give 0x0000000300000005.
     */
    public final long packDimensions() {
        MeasureResult measureResult = this.measureResult;
        long width = (long) measureResult.getWidth();
        int height = measureResult.getHeight();
        long maskedHeightLong = height & 0xFFFFFFFFL;
        return (width << 32) | maskedHeightLong;
    }
}
