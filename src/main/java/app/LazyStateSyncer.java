package app;

import kotlin.jvm.functions.Function1;

/**
 * kind selects the direction. 0 pushes state.s into each node's r; any other value pulls a node's
 * s into state.r.
 */
public final class LazyStateSyncer implements Function1 {
    public final byte kind;
    public final f91 state;

    public LazyStateSyncer(f91 state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        f91 state = this.state;
        TraversableNode node = (TraversableNode) obj;
        switch (kind) {
            case 0:
                node.getClass();
                f91 target = (f91) node;
                qi1 value = state.s;
                // J0 runs only on a real change, so an equal value costs nothing.
                if (!v70.a(target.r, value)) {
                    target.r = value;
                    target.J0();
                }
                // The node's children are not visited.
                return TraverseAction.SkipSubtreeAndContinueTraversal;
            default:
                node.getClass();
                state.r = ((f91) node).s;
                return Boolean.FALSE;
        }
    }
}
