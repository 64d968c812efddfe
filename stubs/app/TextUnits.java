// Stands in for Compose's TextUnit helpers and Spacer under the name TextUnits.
package app;

public final class TextUnits extends Units {
}
