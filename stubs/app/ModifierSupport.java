// Stands in for Compose's materialize under the name ModifierSupport.
package app;

public final class ModifierSupport extends Modifiers {
}
