// Stands in for Compose's Path as BorderCache keeps it.
package app;

public interface PathHandle {
}
