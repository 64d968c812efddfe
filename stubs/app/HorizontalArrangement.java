// Stands in for Compose's Arrangement.Horizontal.
package app;

public interface HorizontalArrangement extends Arrangement {
}
