// Stands in for Compose's Alignment.Companion under the name Alignments: the nine box positions, Top, CenterVertically, Start and CenterHorizontally, and the screens' names for them.
package app;

public final class Alignments {
    public static final Alignments INSTANCE = new Alignments();
    public static final Alignment topStart = new Alignment(-1, -1);
    public static final Alignment topCenter = new Alignment(0, -1);
    public static final Alignment topEnd = new Alignment(1, -1);
    public static final Alignment CENTER_START = new Alignment(-1, 0);
    public static final Alignment CENTER = new Alignment(0, 0);
    public static final Alignment centerEnd = new Alignment(1, 0);
    public static final Alignment bottomStart = new Alignment(-1, 1);
    public static final Alignment bottomCenter = new Alignment(0, 1);
    public static final Alignment bottomEnd = new Alignment(1, 1);
    public static final CrossAlignment top = new CrossAlignment(-1);
    public static final CrossAlignment centerVertically = new CrossAlignment(0);
    public static final HorizontalAlign start = new HorizontalAlign(-1);
    public static final HorizontalAlign centerHorizontally = new HorizontalAlign(0);
    /** ContentDataType.Text (View.AUTOFILL_TYPE_TEXT), misplaced here. */
    public static final Integer CONTENT_TYPE_TEXT = 1;
    public static final Alignment contentAlignment = topCenter;
    public static final Alignment fieldAlignment = CENTER_START;
    public static final Alignment boxAlignment = CENTER;
    public static final Alignment buttonAlignment = CENTER;
    public static final Alignment centerAlignment = CENTER;
    public static final Alignment BOTTOM_CENTER = bottomCenter;
    public static final CrossAlignment statsAlignment = top;
    public static final CrossAlignment CENTER_VERTICALLY = centerVertically;
    public static final CrossAlignment rowAlignment = centerVertically;
    public static final HorizontalAlign START = start;
    public static final HorizontalAlign panelAlignment = start;
    public static final HorizontalAlign center = centerHorizontally;
    public static final HorizontalAlign CENTER_HORIZONTALLY = centerHorizontally;
    public static final HorizontalAlign columnAlignment = centerHorizontally;
    public static final HorizontalAlign outerAlignment = centerHorizontally;
    /** SubcomposeSlotReusePolicy(0): no composed slots kept for reuse. */
    public static final Integer SLOT_POLICY = 0;
    /** neverEqualPolicy: misplaced here; the stand-in's states compare with equals. */
    public static final Object STATE_POLICY = new Object();
}
