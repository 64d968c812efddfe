// Stands in for the shape type of a sized item (an unidentified library interface).
package app;

public interface ItemShape {
}
