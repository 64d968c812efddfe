// Stands in for Compose's Arrangement constants and Modifier.clip under the name ModifierClip.
package app;

public final class ModifierClip extends Arrangements {
    public static Modifier clipShape(ModifierBase modifier, ShapeSpec shape) {
        return clip(modifier, shape);
    }
}
