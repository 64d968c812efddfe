// Stands in for Compose's Clipboard: sets (or clears, with null) the primary clip.
package app;

public interface ClipCallback {
    void setClip(ClipItem item);
}
