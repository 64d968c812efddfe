// Stands in for Compose's Placeable.PlacementScope under the name PlacingScope: place(placeable, x, y).
package app;

public class PlacingScope extends PlaceScope {
    public static void place(PlacingScope scope, PlacedItem placeable, int x, int y) {
        place(scope, placeable, (long) x << 32 | y & 0xFFFFFFFFL);
    }
}
