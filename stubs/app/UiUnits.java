// Stands in for Compose's TextUnit helpers and Spacer under the name UiUnits.
package app;

public final class UiUnits extends Units {
}
