package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the direction. 0 pushes state.providedValue into each node's inheritedValue; any
 * other value pulls a node's providedValue into state.inheritedValue.
 */
public final class LazyStateSyncer implements Function1 {
    public final byte kind;
    public final ValueSharingNode state;

    public LazyStateSyncer(ValueSharingNode state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        ValueSharingNode state = this.state;
        TraversableNode node = (TraversableNode) argument;
        switch (kind) {
            case 0:
                node.getClass();
                ValueSharingNode target = (ValueSharingNode) node;
                SharedValue value = state.providedValue;
                // onInheritedValueChanged runs only on a real change, so an equal value costs
                // nothing.
                if (!Intrinsics.areEqual(target.inheritedValue, value)) {
                    target.inheritedValue = value;
                    target.onInheritedValueChanged();
                }
                // The node's children are not visited.
                return TraverseAction.SkipSubtreeAndContinueTraversal;
            default:
                node.getClass();
                state.inheritedValue = ((ValueSharingNode) node).providedValue;
                return Boolean.FALSE;
        }
    }
}
