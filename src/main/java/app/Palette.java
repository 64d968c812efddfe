/*
 * Defines the app's colours as constants, with lowercase aliases that share the same values.
 */
package app;

/**
 * The app's colours as Compose colour values: a dark theme with a green accent. ON_ACCENT is the
 * app's background, which is also the colour of text and knobs on the accent.
 */
public class Palette {
    public static final long ON_ACCENT = ColorUtils.color(0xFF050911L);
    public static final long SURFACE = ColorUtils.color(0xFF111A2BL);
    public static final long SURFACE_VARIANT = ColorUtils.color(0xFF1E293BL);
    public static final long ACCENT = ColorUtils.color(0xFF34D399L);
    public static final long TRACK_OFF = ColorUtils.color(0xFF334155L);
    /**
     * KNOB_OFF and TEXT_SECONDARY are built from the same value.
     */
    public static final long KNOB_OFF = ColorUtils.color(0xFF94A3B8L);
    public static final long TEXT_PRIMARY = ColorUtils.color(0xFFF1F5F9L);
    public static final long TEXT_SECONDARY = ColorUtils.color(0xFF94A3B8L);
    public static final long CHEVRON = ColorUtils.color(0xFF64748BL);

    // The same colours under the lowercase names of the speed and login screens.
    public static final long surface = SURFACE;
    /**
     * A selected item uses the accent, and its text (onSelected) uses the background colour.
     */
    public static final long selected = ACCENT;
    public static final long onSelected = ON_ACCENT;
    public static final long onAccent = ON_ACCENT;
    public static final long secondaryText = TEXT_SECONDARY;
    public static final long textSubtle = TEXT_SECONDARY;
    public static final long textMuted = CHEVRON;
    public static final long badge = SURFACE_VARIANT;
    /**
     * error is the only alias with its own value rather than one of the constants above.
     */
    public static final long error = ColorUtils.color(0xFFF87171L);
}
