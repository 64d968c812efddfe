// Stands in for Compose's Alignment.Companion: the nine box positions, Top, CenterVertically, Start and CenterHorizontally.
package app;

public final class Alignments {
    public static final Alignments INSTANCE = new Alignments();
    public static final BiasAlignment TopStart = new BiasAlignment(-1, -1);
    public static final BiasAlignment TopCenter = new BiasAlignment(0, -1);
    public static final BiasAlignment TopEnd = new BiasAlignment(1, -1);
    public static final BiasAlignment CenterStart = new BiasAlignment(-1, 0);
    public static final BiasAlignment Center = new BiasAlignment(0, 0);
    public static final BiasAlignment CenterEnd = new BiasAlignment(1, 0);
    public static final BiasAlignment BottomStart = new BiasAlignment(-1, 1);
    public static final BiasAlignment BottomCenter = new BiasAlignment(0, 1);
    public static final BiasAlignment BottomEnd = new BiasAlignment(1, 1);
    public static final VerticalAlignment Top = new VerticalAlignment(-1);
    public static final VerticalAlignment CenterVertically = new VerticalAlignment(0);
    public static final HorizontalAlignment Start = new HorizontalAlignment(-1);
    public static final HorizontalAlignment CenterHorizontally = new HorizontalAlignment(0);
    /** ContentDataType.Text (View.AUTOFILL_TYPE_TEXT), misplaced here. */
    public static final Integer CONTENT_TYPE_TEXT = 1;
    /** SubcomposeSlotReusePolicy(0): no composed slots kept for reuse. */
    public static final Integer SLOT_POLICY = 0;
    /** neverEqualPolicy: misplaced here; the stand-in's states compare with equals. */
    public static final Object STATE_POLICY = new Object();
}
