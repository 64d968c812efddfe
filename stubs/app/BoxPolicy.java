// Stands in for Compose's box measure policy under the name BoxPolicy.
package app;

public interface BoxPolicy extends BoxMeasurePolicy {
}
