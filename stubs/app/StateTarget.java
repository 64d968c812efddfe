// Stands in for the collector that NetworkTask kind 2 forwards into (nothing creates that kind).
package app;

public interface StateTarget {
}
