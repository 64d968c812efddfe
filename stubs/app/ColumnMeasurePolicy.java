// Stands in for Compose's Column measure policy under the name ColumnMeasurePolicy.
package app;

public interface ColumnMeasurePolicy extends MeasurePolicy {
}
