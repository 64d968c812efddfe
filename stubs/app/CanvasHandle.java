// Stands in for Compose's Canvas as BorderCache keeps it.
package app;

public interface CanvasHandle {
}
