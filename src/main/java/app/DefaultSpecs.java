package app;

public abstract class DefaultSpecs {
    public static final LocalKey defaultSpec;
    public static final SelectionColors defaultPalette;

    static {
        DefaultValueLambda defaultValueLambda = new DefaultValueLambda((byte) 0);
        defaultSpec = new LocalKey(defaultValueLambda, (byte) 0);
        long color = ColorFactory.fromArgb(4282550004L);
        // The palette pairs one colour with the same colour at 0.4 alpha.
        defaultPalette = new SelectionColors(color, ColorOps.withAlpha(0.4f, color));
    }
}
