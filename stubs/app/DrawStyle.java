// Stands in for Compose's DrawStyle (fill or stroke).
package app;

public class DrawStyle {
}
