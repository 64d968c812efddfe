/*
 * Sets every line of a span to a fixed height, putting the spare or missing space above and below
 * the text by a ratio. The first chooseHeight call with non-empty font metrics computes separate
 * ascent and descent values for middle, first and last lines and caches them; later calls only
 * apply the cached values. The trim flags keep the font's own top on the first line and its own
 * bottom on the last, and mode chooses how a line height below the font height is handled.
 */
package app;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;
import kotlin.jvm.internal.Intrinsics;

public final class RatioLineHeightSpan implements LineHeightSpan {
    public int firstAscentDiff;
    public int lastDescentDiff;
    public final float lineHeight;
    public final int endIndex;
    public final boolean trimFirstLineTop;
    public final boolean trimLastLineBottom;
    public final float topRatio;
    public final int mode;
    public int firstAscent;
    public int ascent;
    public int descent;
    public int lastDescent;

    public RatioLineHeightSpan(float lineHeight, int endIndex, boolean trimFirstLineTop, boolean trimLastLineBottom, float topRatio, int mode) {
        this.lineHeight = lineHeight;
        this.endIndex = endIndex;
        this.trimFirstLineTop = trimFirstLineTop;
        this.trimLastLineBottom = trimLastLineBottom;
        this.topRatio = topRatio;
        this.mode = mode;

        // MIN_VALUE marks these values as not yet computed.
        this.firstAscent = Integer.MIN_VALUE;
        this.ascent = Integer.MIN_VALUE;
        this.descent = Integer.MIN_VALUE;
        this.lastDescent = Integer.MIN_VALUE;

        // -1 means the ratio comes from the font: the share of its height above the baseline.
        if (!(0.0f <= topRatio && topRatio <= 1.0f) && topRatio != -1.0f) {
            Intrinsics.throwIllegalArgument("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        if ((fm.descent - fm.ascent) <= 0) {
            return;
        }

        // A line is first when it starts at text offset 0 and last when it ends at endIndex.
        boolean isFirstLine = start == 0;
        boolean isLastLine = end == this.endIndex;

        // A span that is a single line with both trims set keeps the font metrics, unless
        // mode is 2.
        if (isFirstLine && isLastLine && this.trimFirstLineTop && this.trimLastLineBottom && this.mode != 2) {
            return;
        }

        if (this.firstAscent == Integer.MIN_VALUE) {
            // For example, lineHeight 40.3 rounds up to 41; with font ascent -30 and descent 8,
            // the font height is 38, so leading is 3.
            int ceiledLineHeight = (int) (float) Math.ceil(this.lineHeight);
            int fontHeight = fm.descent - fm.ascent;
            int leading = ceiledLineHeight - fontHeight;

            if (this.mode == 1 && leading <= 0) {
                this.ascent = fm.ascent;
                this.descent = fm.descent;

                this.firstAscent = fm.ascent;
                this.lastDescent = fm.descent;
                this.firstAscentDiff = 0;
                this.lastDescentDiff = 0;
            } else {
                float ratio;
                if (this.topRatio == -1.0f) {
                    ratio = Math.abs((float) fm.ascent) / (fm.descent - fm.ascent);
                } else {
                    ratio = this.topRatio;
                }

                // Continuing the example, ratio 30/38 puts ceil(0.21 × 3) = 1 below, giving
                // descent 9 and ascent 9 - 41 = -32; a negative leading instead takes the ratio's
                // own share.
                int descentDiff = (int) (float) (leading <= 0 ? Math.ceil(leading * ratio) : Math.ceil((1.0f - ratio) * leading));

                this.descent = fm.descent + descentDiff;
                this.ascent = this.descent - ceiledLineHeight;

                if (this.mode == 0 || leading >= 0) {
                    int originalAscent = fm.ascent;
                    // In that example, an untrimmed first line's top moves from -30 to -32, so
                    // firstAscentDiff is 2.
                    this.firstAscent = this.trimFirstLineTop ? fm.ascent : this.ascent;
                    this.lastDescent = this.trimLastLineBottom ? fm.descent : this.descent;
                    this.firstAscentDiff = originalAscent - this.firstAscent;
                    this.lastDescentDiff = this.lastDescent - fm.descent;
                } else if (this.mode == 2) {
                    int fontAscent = fm.ascent;
                    // When the line height is below the font height, a trim takes the smaller
                    // extent and no trim takes the larger one.
                    this.firstAscent = this.trimFirstLineTop ? Math.max(fontAscent, this.ascent) : Math.min(fontAscent, this.ascent);

                    int fontDescent = fm.descent;
                    this.lastDescent = this.trimLastLineBottom ? Math.min(fontDescent, this.descent) : Math.max(fontDescent, this.descent);
                    this.firstAscentDiff = 0;
                    this.lastDescentDiff = 0;
                }
            }
        }

        fm.ascent = isFirstLine ? this.firstAscent : this.ascent;
        fm.descent = isLastLine ? this.lastDescent : this.descent;
    }
}
