// Stands in for Compose's Modifier: every modifier object is at once a Modifier, a UiModifier and an li0.
package app;

public interface Modifier extends UiModifier {
    default Modifier alignWith(li0 other) {
        return then(other);
    }
}
