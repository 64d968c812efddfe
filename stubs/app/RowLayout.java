// Stands in for Compose's rowMeasurePolicy under the name RowLayout.
package app;

public final class RowLayout extends RowPolicies {
}
