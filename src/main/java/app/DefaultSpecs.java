/*
 * Builds two constants at class load: a local key whose default comes from a lambda, and default
 * selection colors made of a fixed color and that color passed to withAlpha with 0.4.
 */
package app;

public abstract class DefaultSpecs {
    public static final LocalKey LocalTextSelectionColors;
    public static final SelectionColors DefaultTextSelectionColors;

    static {
        DefaultValueLambda defaultColors = new DefaultValueLambda((byte) 0);
        LocalTextSelectionColors = new LocalKey(defaultColors, (byte) 0);
        long color = ColorUtils.color(4282550004L);
        DefaultTextSelectionColors = new SelectionColors(color, ColorOps.withAlpha(0.4f, color));
    }
}
