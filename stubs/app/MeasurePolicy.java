// Stands in for Compose's MeasurePolicy: kept on its node, never run (nothing is measured).
package app;

public interface MeasurePolicy {
}
