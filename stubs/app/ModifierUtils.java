// Stands in for the padding modifiers and kotlin's listOf under the name ModifierUtils.
package app;

public final class ModifierUtils extends ObjectUtils {
}
