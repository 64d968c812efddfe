// Stands in for Compose's Row measure policy under the name RowMeasurePolicy.
package app;

public interface RowMeasurePolicy extends MeasurePolicy {
}
