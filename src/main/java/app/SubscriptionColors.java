/*
 * Gives the subscription card its colours by aliasing Palette and AppColors values, so the card
 * follows any change to those.
 */
package app;

/** The colours of the subscription card. */
public class SubscriptionColors extends Palette {
    public static final long activeColor = ACCENT;
    public static final long expiredColor = AppColors.notice;
    public static final long titleColor = TEXT_PRIMARY;
    public static final long hintColor = TEXT_SECONDARY;
}
