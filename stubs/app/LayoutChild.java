// Stands in for Compose's Placeable under the name LayoutChild.
package app;

public class LayoutChild extends Placeable {
}
