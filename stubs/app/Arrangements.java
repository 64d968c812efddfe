// Stands in for Compose's Arrangement constants (Top, Start) and Modifier.clip under the name Arrangements.
package app;

public class Arrangements extends Modifiers {
    public static final SpacedArrangement top = new SpacedArrangement(0f, false, new SpacingAlignment((byte) 1));
    public static final SpacedArrangement start = new SpacedArrangement(0f, true, new SpacingAlignment((byte) 1));
    public static final SpacedArrangement center = new SpacedArrangement(0f, false, new SpacingAlignment((byte) 2));
}
