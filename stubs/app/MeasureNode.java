// Stands in for Compose's LayoutModifierImpl: the node of Modifier.layout, keeping its measure block.
package app;

import kotlin.jvm.functions.Function3;

public final class MeasureNode extends ModifierNode {
    public Function3 measureBlock;
}
