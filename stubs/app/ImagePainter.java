// Stands in for Compose's BitmapPainter: the image, its source size (w << 32 | h) and the nearest-pixel flag.
package app;

public final class ImagePainter {
    public final BitmapImage image;
    public final long srcSize;
    public boolean pixelPerfect;

    public ImagePainter(BitmapImage image, long srcSize) {
        this.image = image;
        this.srcSize = srcSize;
    }
}
