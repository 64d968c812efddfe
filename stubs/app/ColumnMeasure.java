// Stands in for Compose's columnMeasurePolicy under the name ColumnMeasure.
package app;

public final class ColumnMeasure extends ColumnPolicies {
}
