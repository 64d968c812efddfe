package app;

/**
 * The app's emblem, [size] dp across, in [color] (the primary text colour by default). The art is a
 * placeholder: one solid circle; [animating] leaves it as it is.
 */
public final class Logo {
    /** Defaults mask: bit 1 the colour, bit 2 animating, bit 3 the unused flag, bit 4 the modifier. */
    public static void emblem(float size, long color, boolean animating, boolean flag, ModifierBase modifier, UiComposer composer, int changed, int defaults) {
        ModifierBase base = (defaults & 16) != 0 || modifier == null ? ItemSpacer.INSTANCE : modifier;
        long fill = (defaults & 2) != 0 || color == 0L ? Palette.TEXT_PRIMARY : color;
        Boxes.box(ModifierExt.background(fill, ModifierClip.clipShape(ModifierExt.widthOf(base, size), Shapes.CIRCLE)), composer, 0);
    }
}
