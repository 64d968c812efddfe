// Stands in for Compose's columnMeasurePolicy under the name ColumnLayout.
package app;

public final class ColumnLayout extends ColumnPolicies {
}
