// Stands in for Compose's size and background modifiers under the name Sizes.
package app;

public final class Sizes extends Modifiers {
}
