// Stands in for Compose's Measurable under the name LayoutInput.
package app;

public interface LayoutInput extends Measurable {
}
