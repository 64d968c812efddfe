package app;

/** The app's colours under the names the subscription card uses. */
public class SubscriptionColors extends Palette {
    public static final long activeColor = ACCENT;
    public static final long expiredColor = AppColors.notice;
    public static final long titleColor = TEXT_PRIMARY;
    public static final long hintColor = TEXT_SECONDARY;
}
