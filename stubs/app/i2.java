// Stands in for the text toolbar provider's onGloballyPositioned lambda (kind 2): the state keeps the anchor's coordinates.
package app;

public final class i2 implements h00 {
    private final kk0 state;

    public i2(kk0 state, byte kind) {
        this.state = state;
    }

    @Override
    public Object h(Object coordinates) {
        state.setValue(coordinates);
        return UnitValue.INSTANCE;
    }
}
