// Stands in for Compose's Column measure policy under the name ColumnLayoutPolicy.
package app;

public interface ColumnLayoutPolicy extends MeasurePolicy {
}
