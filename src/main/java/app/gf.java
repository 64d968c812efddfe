package app;

/** The speed gauge's colours under their obfuscated names: value g, label i, emblem h (without VPN) and k (through it). */
public final class gf extends AppColors {
    public static final long g = TEXT_PRIMARY;
    public static final long h = TEXT_SECONDARY;
    public static final long i = TEXT_SECONDARY;
    public static final long k = ACCENT;
}
