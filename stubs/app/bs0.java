// Stands in for Compose's Placeable.PlacementScope under its obfuscated name bs0.
package app;

public class bs0 {
    /** place(placeable, position): the position is packed (x << 32) | y. */
    public static void i(bs0 scope, cs0 placeable, long position) {
        placeable.position = position;
    }
}
