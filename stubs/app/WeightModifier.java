// Stands in for Compose's LayoutWeightElement (Row/Column weight), kept as plain data.
package app;

public final class WeightModifier extends UiElement {
    public WeightModifier(float weight, boolean fill) {
        super("weight", weight, fill);
    }
}
