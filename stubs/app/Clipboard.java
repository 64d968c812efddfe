// Stands in for Compose's Clipboard: sets (or clears, with null) the primary clip.
package app;

public interface Clipboard {
    void setClip(ClipEntry entry);
}
