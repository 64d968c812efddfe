// Stands in for Compose's Placeable.PlacementScope under the name PlaceScope.
package app;

public class PlaceScope extends PlacementScope {
}
