// Stands in for Compose's Arrangement constants: Top, Start and Center.
package app;

public class Arrangements {
    public static final SpacedArrangement top = new SpacedArrangement(0f, false, new SpacingAlignment((byte) 1));
    public static final SpacedArrangement start = new SpacedArrangement(0f, true, new SpacingAlignment((byte) 1));
    public static final SpacedArrangement center = new SpacedArrangement(0f, false, new SpacingAlignment((byte) 2));
}
