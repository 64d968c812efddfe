// Stands in for Compose's DrawScope: the calls the screens' draw lambdas make (sizes and points packed as float bits).
package app;

public interface DrawScope {
    long getSize();

    /** The canvas and layer being drawn (the stand-in draws nothing: none). */
    default CanvasContext getContext() {
        return null;
    }

    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle style);

    void drawLine(long color, long start, long end, float strokeWidth, int cap, float alpha);

    void drawCircle(long color, float radius, long center, float alpha, DrawStyle style);

    /** drawLine with its defaults mask: bit 6 alpha (1). */
    static void drawLine(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, float alpha, int mask) {
        scope.drawLine(color, start, end, strokeWidth, cap, (mask & 64) != 0 ? 1f : alpha);
    }

    /** drawCircle with its defaults mask: bit 3 alpha (1), bit 4 style (fill, null). */
    static void drawCircle(DrawScope scope, long color, float radius, long center, float alpha, DrawStyle style, int mask) {
        // Bits 1 and 2 go unread, so the passed radius and centre stay, where Compose defaults to
        // half the smaller side and the centre.
        scope.drawCircle(color, radius, center, (mask & 8) != 0 ? 1f : alpha, (mask & 16) != 0 ? null : style);
    }
}
