/*
 * Holds the colours of the QR code's box.
 */
package app;

/** The QR code's box: light, so that a phone's camera reads the dark modules, with dark text when there is no code. */
public final class QrColors {
    public static final long qrBackground = ColorUtils.color(0xFFFFFFFFL);
    /**
     * The text uses the same value as Palette.ON_ACCENT.
     */
    public static final long qrText = Palette.ON_ACCENT;
}
