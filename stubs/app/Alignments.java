// Stands in for Compose's Alignment.Companion under the name Alignments, with the screens' names for its members.
package app;

public final class Alignments extends t2 {
    public static final Alignments INSTANCE = new Alignments();
    public static final Alignment topStart = e;
    public static final Alignment topCenter = f;
    public static final Alignment contentAlignment = f;
    public static final Alignment CENTER_START = h;
    public static final Alignment fieldAlignment = h;
    public static final Alignment CENTER = i;
    public static final Alignment boxAlignment = i;
    public static final Alignment buttonAlignment = i;
    public static final Alignment centerAlignment = i;
    public static final Alignment bottomCenter = l;
    public static final Alignment BOTTOM_CENTER = l;
    public static final CrossAlignment top = n;
    public static final CrossAlignment statsAlignment = n;
    public static final CrossAlignment centerVertically = o;
    public static final CrossAlignment CENTER_VERTICALLY = o;
    public static final CrossAlignment rowAlignment = o;
    public static final HorizontalAlign start = q;
    public static final HorizontalAlign START = q;
    public static final HorizontalAlign panelAlignment = q;
    public static final HorizontalAlign center = r;
    public static final HorizontalAlign centerHorizontally = r;
    public static final HorizontalAlign CENTER_HORIZONTALLY = r;
    public static final HorizontalAlign columnAlignment = r;
    public static final HorizontalAlign outerAlignment = r;
    /** SubcomposeSlotReusePolicy(0): no composed slots kept for reuse. */
    public static final Integer SLOT_POLICY = 0;
    /** neverEqualPolicy: misplaced here; the stand-in's states compare with equals. */
    public static final Object STATE_POLICY = new Object();
}
