// Stands in for Compose's Arrangement.
package app;

public interface Arrangement {
}
