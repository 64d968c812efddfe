// Stands in for Compose's Placeable under the name PlacedItem.
package app;

public class PlacedItem extends LayoutChild {
}
