// Stands in for Compose's Arrangement constants and Modifier.clip under the name ModifierClip.
package app;

public final class ModifierClip extends Arrangements {
    public static Modifier clipShape(li0 modifier, ShapeSpec shape) {
        return clip(modifier, shape);
    }
}
