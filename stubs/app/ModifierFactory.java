// Stands in for Compose's materialize and clickable under the name ModifierFactory.
package app;

public final class ModifierFactory extends Modifiers {
}
