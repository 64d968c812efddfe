/*
 * Root-screen colours; all but errorBackground alias Palette constants, so Palette edits carry
 * over here.
 */
package app;

/** The colours of the root screen, the tab rail and the bottom bar. */
public class ColorPalette extends Palette {
    /**
     * ConnectionPanels also draws the running button's label in this colour, on the accent fill.
     */
    public static final long background = ON_ACCENT;
    public static final long errorBackground = ColorUtils.color(0xFF7F1D1DL);
    public static final long textPrimary = TEXT_PRIMARY;
    public static final long textSecondary = TEXT_SECONDARY;
    public static final long textMuted = CHEVRON;
    public static final long selectedTab = SURFACE_VARIANT;
    public static final long navBarBackground = SURFACE;
    public static final long accent = ACCENT;
}
