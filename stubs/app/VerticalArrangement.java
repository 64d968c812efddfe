// Stands in for Compose's Arrangement.Vertical.
package app;

public interface VerticalArrangement extends Arrangement {
}
