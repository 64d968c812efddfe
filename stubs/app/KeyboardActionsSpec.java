// Stands in for Compose's KeyboardActions: the screens pass none.
package app;

public final class KeyboardActionsSpec {
    private KeyboardActionsSpec() {
    }
}
