/*
 * Holds a measure block and applies it to modifier nodes. create builds a MeasureNode that carries
 * the block, and update puts the current block on an existing node.
 */
package app;

import kotlin.jvm.functions.Function3;

final class NodeElement extends ModifierElement {
    public final Function3 measureBlock;

    public NodeElement(Function3 measureBlock) {
        this.measureBlock = measureBlock;
    }

    @Override
    public final ModifierNode create() {
        MeasureNode measureNode = new MeasureNode();
        measureNode.measureBlock = this.measureBlock;
        return measureNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeElement)) {
            return false;
        }
        Function3 otherBlock = ((NodeElement) obj).measureBlock;
        // Compares blocks by reference, so two elements built from distinct lambda instances are
        // unequal even when the lambdas behave the same.
        return this.measureBlock == otherBlock;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        ((MeasureNode) modifierNode).measureBlock = this.measureBlock;
    }

    @Override
    public final int hashCode() {
        return this.measureBlock.hashCode();
    }
}
