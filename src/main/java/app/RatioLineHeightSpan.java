package app;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;
import kotlin.jvm.internal.Intrinsics;

public final class RatioLineHeightSpan implements LineHeightSpan {
    public int extraAscent;
    public int extraDescent;
    public final float lineHeight;
    public final int spanEnd;
    public final boolean alignTop;
    public final boolean alignBottom;
    public final float topRatio;
    public final int verticalAlign;
    public int cachedTop;
    public int cachedAscent;
    public int cachedBottom;
    public int cachedDescent;

    /**
     * A topRatio of -1 means the ratio is taken from the font's ascent share. An out-of-range
     * value is only reported, not rejected.
     */
    public RatioLineHeightSpan(float lineHeight, int spanEnd, boolean alignTop, boolean alignBottom, float topRatio, int verticalAlign) {
        this.lineHeight = lineHeight;
        this.spanEnd = spanEnd;
        this.alignTop = alignTop;
        this.alignBottom = alignBottom;
        this.topRatio = topRatio;
        this.verticalAlign = verticalAlign;

        // MIN_VALUE marks the cache as empty. Only the first chooseHeight call computes values,
        // and later calls reuse them whatever fm holds.
        this.cachedTop = Integer.MIN_VALUE;
        this.cachedAscent = Integer.MIN_VALUE;
        this.cachedBottom = Integer.MIN_VALUE;
        this.cachedDescent = Integer.MIN_VALUE;

        if (!(0.0f <= topRatio && topRatio <= 1.0f) && topRatio != -1.0f) {
            Intrinsics.throwIllegalArgument("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // Font metrics with zero or negative height are left untouched.
        if ((fm.descent - fm.ascent) <= 0) {
            return;
        }

        boolean startAligned = start == 0;
        boolean endAligned = end == this.spanEnd;

        // A span that is a single line with both trims set keeps the font metrics, unless
        // verticalAlign is 2.
        if (startAligned && endAligned && this.alignTop && this.alignBottom && this.verticalAlign != 2) {
            return;
        }

        if (this.cachedTop == Integer.MIN_VALUE) {
            // For example, lineHeight 20.3 gives 21. With ascent -15 and descent 5 the font is 20
            // tall, so leading is 1.
            int targetHeight = (int) (float) Math.ceil(this.lineHeight);
            int availableHeight = fm.descent - fm.ascent;
            int leading = targetHeight - availableHeight;

            if (this.verticalAlign == 1 && leading <= 0) {
                this.cachedAscent = fm.ascent;
                this.cachedBottom = fm.descent;

                this.cachedTop = fm.ascent;
                this.cachedDescent = fm.descent;
                this.extraAscent = 0;
                this.extraDescent = 0;
            } else {
                float ratio;
                if (this.topRatio == -1.0f) {
                    // With the numbers above, the ratio is 15 / 20 = 0.75.
                    ratio = Math.abs((float) fm.ascent) / (fm.descent - fm.ascent);
                } else {
                    ratio = this.topRatio;
                }

                // Positive leading puts ceil((1 - ratio) * leading) below the descent. For
                // example, ceil(0.25) = 1 gives bottom 6 and ascent 6 - 21 = -15.
                int extraSpace = (int) (float) (leading <= 0 ? Math.ceil(leading * ratio) : Math.ceil((1.0f - ratio) * leading));

                this.cachedBottom = fm.descent + extraSpace;
                this.cachedAscent = this.cachedBottom - targetHeight;

                if (this.verticalAlign == 0 || leading >= 0) {
                    int newAscent = fm.ascent;
                    this.cachedTop = this.alignTop ? fm.ascent : this.cachedAscent;
                    this.cachedDescent = this.alignBottom ? fm.descent : this.cachedBottom;
                    this.extraAscent = newAscent - this.cachedTop;
                    this.extraDescent = this.cachedDescent - fm.descent;
                } else if (this.verticalAlign == 2) {
                    int fontAscent = fm.ascent;
                    this.cachedTop = this.alignTop ? Math.max(fontAscent, this.cachedAscent) : Math.min(fontAscent, this.cachedAscent);

                    int fontDescent = fm.descent;
                    this.cachedDescent = this.alignBottom ? Math.min(fontDescent, this.cachedBottom) : Math.max(fontDescent, this.cachedBottom);
                    this.extraAscent = 0;
                    this.extraDescent = 0;
                }
            }
        }

        // The span's first line uses the top-trimmed value and its last line uses the
        // bottom-trimmed value; other lines use the full line-height values.
        fm.ascent = startAligned ? this.cachedTop : this.cachedAscent;
        fm.descent = endAligned ? this.cachedDescent : this.cachedBottom;
    }
}
