// Stands in for Compose's Modifier.Node under the name ModifierNode.
package app;

public abstract class ModifierNode extends ki0 {
}
