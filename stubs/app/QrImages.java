// Stands in for foundation's Image(painter) and the pairing screen's QR bitmap (encoded by ZXing, one pixel per module).
package app;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;

public final class QrImages {
    /** The text as a QR code: black modules on white with a one-module quiet zone. */
    public static BitmapImage qrBitmap(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, Collections.singletonMap(EncodeHintType.MARGIN, 1));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BitmapImage(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    public static void image(ImagePainter painter, Modifier modifier, Composer composer, int changed) {
        UiTree.emit(composer, null, modifier.then(new UiElement("paint", painter)), null);
    }
}
