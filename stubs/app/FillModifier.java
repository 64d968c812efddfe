// Stands in for Compose's FillElement (fillMaxSize/fillMaxWidth/fillMaxHeight).
package app;

public final class FillModifier extends FillElement {
    public FillModifier(int direction, float fraction) {
        super(direction, fraction);
    }
}
