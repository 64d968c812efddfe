/*
 * Maps each gauge part to an inherited palette constant; the label and the emblem without VPN
 * share one colour.
 */
package app;

/** The speed gauge's colours: the value, its label, and the emblem without VPN and through it. */
public final class SpeedGaugeColors extends AppColors {
    public static final long value = TEXT_PRIMARY;
    public static final long emblemWithoutVpn = TEXT_SECONDARY;
    public static final long label = TEXT_SECONDARY;
    public static final long emblemThroughVpn = ACCENT;
}
