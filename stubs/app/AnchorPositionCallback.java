// Stands in for the text toolbar provider's onGloballyPositioned lambda (kind 2): the state keeps the anchor's coordinates.
package app;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AnchorPositionCallback implements Function1 {
    private final MutableState state;

    public AnchorPositionCallback(MutableState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object coordinates) {
        state.setValue(coordinates);
        return Unit.INSTANCE;
    }
}
