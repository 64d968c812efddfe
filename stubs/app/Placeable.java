// Stands in for Compose's Placeable: its width, height, and where it was placed.
package app;

public class Placeable {
    public int width;
    public int height;
    public long position;
}
