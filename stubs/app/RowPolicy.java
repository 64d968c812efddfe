// Stands in for Compose's Row measure policy under the name RowPolicy.
package app;

public interface RowPolicy extends MeasurePolicy {
}
