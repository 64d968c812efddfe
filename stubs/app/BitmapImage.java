// Stands in for Compose's ImageBitmap on Android: a platform bitmap.
package app;

import android.graphics.Bitmap;

public final class BitmapImage implements BitmapHandle {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
