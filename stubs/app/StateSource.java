// Stands in for the flow that NetworkTask kind 2 forwards from (nothing creates that kind).
package app;

public interface StateSource {
}
