// Stands in for Compose's Measurable.
package app;

public interface Measurable {
    Object getParentData();
}
