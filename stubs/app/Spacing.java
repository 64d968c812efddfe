// Stands in for Compose's TextUnit helpers and Spacer under the name Spacing.
package app;

public final class Spacing extends Units {
}
