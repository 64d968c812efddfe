// Stands in for Compose's box measure policy.
package app;

public interface BoxMeasurePolicy extends MeasurePolicy {
}
