// Stands in for Compose's Column measure policy under the name ColumnPolicy.
package app;

public interface ColumnPolicy extends MeasurePolicy {
}
