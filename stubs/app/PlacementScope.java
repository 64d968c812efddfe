// Stands in for Compose's Placeable.PlacementScope.
package app;

public class PlacementScope {
    /** place(placeable, position): the position is packed (x << 32) | y. */
    public static void place(PlacementScope scope, Placeable placeable, long position) {
        placeable.position = position;
    }

    public static void place(PlacementScope scope, Placeable placeable, int x, int y) {
        place(scope, placeable, (long) x << 32 | y & 0xFFFFFFFFL);
    }
}
