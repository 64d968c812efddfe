// Stands in for Compose's box measure policy under the name BoxMeasurePolicy.
package app;

public interface BoxMeasurePolicy extends BoxLayoutPolicy {
}
