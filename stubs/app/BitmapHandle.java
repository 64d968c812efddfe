// Stands in for Compose's ImageBitmap as BorderCache keeps it.
package app;

public interface BitmapHandle {
}
