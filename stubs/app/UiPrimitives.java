// Stands in for Compose's TextUnit helpers and Spacer under the name UiPrimitives.
package app;

public final class UiPrimitives extends Units {
    public static void Spacer(UiComposer composer, ModifierBase modifier) {
        spacer(composer, modifier);
    }

    public static long intSp(int value) {
        return sp(value);
    }

    public static long doubleSp(double value) {
        return spOf(value);
    }
}
