/*
 * Draws the emblem as a circle of the given size filled with one colour; a defaults bit or an
 * empty argument picks the fallback value.
 */
package app;

/**
 * The app's emblem, [size] dp across, in [color] (the primary text colour by default). The art is a
 * placeholder: one solid circle; [animating] leaves it as it is.
 */
public final class Logo {
    /** Defaults mask: bit 1 the colour, bit 2 animating, bit 3 the unused flag, bit 4 the modifier. */
    public static void emblem(float size, long color, boolean animating, boolean flag, Modifier modifier, Composer composer, int changed, int defaults) {
        // A null modifier falls back to the empty modifier just as bit 16 does.
        Modifier base = (defaults & 16) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        // A colour of 0L counts as unset: for example, color 0L with defaults 0 still fills with
        // TEXT_PRIMARY.
        long fill = (defaults & 2) != 0 || color == 0L ? Palette.TEXT_PRIMARY : color;
        // The size is set first and the clip comes before the background, so the fill is cut to
        // the circle.
        Boxes.box(Modifiers.background(fill, Modifiers.clip(Modifiers.size(base, size), Shapes.CircleShape)), composer, 0);
    }
}
