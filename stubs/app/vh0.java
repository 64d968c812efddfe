// Stands in for Compose's MeasurePolicy under its obfuscated name vh0 (the box policies' type).
package app;

public interface vh0 extends BoxPolicy {
}
