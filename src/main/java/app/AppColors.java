/*
 * Gives the update card, pickers and panels their colours as packed longs, some converted from
 * literal ARGB numbers through ColorUtils.color and the rest reused from Palette's shared
 * constants.
 */
package app;

/** The colours of the update card, the pickers and the panels. */
public class AppColors extends Palette {
    public static final long accent = ACCENT;
    public static final long inactive = ColorUtils.color(0xFF475569L);
    public static final long textPrimary = TEXT_PRIMARY;
    public static final long textSecondary = TEXT_SECONDARY;
    public static final long textBody = ColorUtils.color(0xFFCBD5E1L);
    public static final long warning = ColorUtils.color(0xFFFBBF24L);
    public static final long notice = ColorUtils.color(0xFFF87171L);
    public static final long track = SURFACE_VARIANT;
    /**
     * primaryText duplicates textPrimary and secondaryText duplicates textSecondary; both pairs
     * follow Palette, so a change there moves both names.
     */
    public static final long primaryText = TEXT_PRIMARY;
    public static final long secondaryText = TEXT_SECONDARY;
    public static final long protectedBackground = ColorUtils.color(0xFF064E3BL);
    public static final long gameText = ColorUtils.color(0xFFE9D5FFL);
    public static final long gameBackground = ColorUtils.color(0xFF4C1D95L);
    public static final long neutralBackground = SURFACE_VARIANT;
}
