// Stands in for Compose's CanvasDrawScope as BorderCache keeps it.
package app;

public interface DrawScopeHandle {
}
