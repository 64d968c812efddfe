// Stands in for Compose's Modifier: every modifier object is at once a Modifier, a UiModifier and a ModifierBase.
package app;

public interface Modifier extends UiModifier {
    default Modifier alignWith(ModifierBase other) {
        return then(other);
    }
}
