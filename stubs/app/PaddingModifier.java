// Stands in for Compose's window-insets padding under the name PaddingModifier.
package app;

public final class PaddingModifier extends InsetsModifier {
    public PaddingModifier(byte kind) {
        super(kind);
    }
}
