// Stands in for Compose's box measure policy under the name BoxLayoutPolicy.
package app;

public interface BoxLayoutPolicy extends MeasurePolicy {
}
