// Stands in for Compose's Row measure policy under the name RowLayoutPolicy.
package app;

public interface RowLayoutPolicy extends MeasurePolicy {
}
