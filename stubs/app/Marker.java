// Stands in for an unidentified library marker interface (DefaultMarker and EmptyDelegate implement it).
package app;

public interface Marker {
}
