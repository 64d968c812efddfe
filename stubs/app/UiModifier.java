// Stands in for Compose's Modifier under the name UiModifier.
package app;

public interface UiModifier extends ModifierBase {
}
