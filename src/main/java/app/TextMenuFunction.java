/*
 * A single Function1 class that runs one of three behaviors, chosen by the kind byte, with payload
 * holding that behavior's captured value. Kind 0 passes the stored request to a function given as
 * the argument. Kind 1 takes text context menu data from a traversed node and forwards it to
 * another TextMenuFunction. Any other kind applies a scroll delta to a start offset, clamped
 * between 0 and the end offset, and returns the part that was applied.
 */
package app;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TextMenuFunction implements Function1 {

    public final byte kind;
    public final Object payload;

    /**
     * This constructor always builds kind 1 around another TextMenuFunction; the marker argument
     * is ignored.
     */
    public TextMenuFunction(TextMenuFunction payload, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        kind = 1;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ReusableRequest request = (ReusableRequest) payload;
                ((Function1) argument).invoke(request);
                return Unit.INSTANCE;
            }
            case 1: {
                TextMenuFunction function = (TextMenuFunction) payload;
                TraversableNode node = (TraversableNode) argument;
                Boolean result;
                if (node instanceof TextMenuDataNode) {
                    function.invoke(((TextMenuDataNode) node).data);
                    // After forwarding the node's data, the result is true.
                    result = Boolean.TRUE;
                } else {
                    Intrinsics.throwIllegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                    result = null;
                }
                return result;
            }
            default: {
                HandleOffsets scrollPosition = (HandleOffsets) payload;
                float delta = (Float) argument;
                FloatState start = scrollPosition.start;
                float newOffset = start.getFloatValue() + delta;
                FloatState end = scrollPosition.end;
                // keep the start offset within [0, end]
                if (newOffset > end.getFloatValue()) {
                    // Example: start 5, end 8 and delta 10 give newOffset 15, so delta becomes 3
                    // and start ends at 8. A delta of -7 becomes -5 and start ends at 0.
                    delta = end.getFloatValue() - start.getFloatValue();
                } else if (newOffset < 0.0F) {
                    delta = -start.getFloatValue();
                }
                start.setFloatValue(start.getFloatValue() + delta);
                return delta;
            }
        }
    }

    /**
     * General constructor: the caller picks kind, and payload must have the type that this kind
     * casts to in invoke.
     */
    public TextMenuFunction(Object payload, byte kind) {
        super();
        this.kind = kind;
        this.payload = payload;
    }
}
