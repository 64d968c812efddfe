// Stands in for Compose's KeyboardOptions: the screens pass none.
package app;

public final class KeyboardOptionsSpec {
    private KeyboardOptionsSpec() {
    }
}
