// Stands in for Compose's Placeable under its obfuscated name cs0: d width, e height, and where it was placed.
package app;

public class cs0 {
    public int d;
    public int e;
    public long position;
}
