package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A mode option's click on the speed tab (kind 0 wide, 1 phone; both alike): the state takes the option's flag. */
public final class BooleanStateSetter implements Function0 {
    public final byte kind;
    public final boolean value;
    public final MutableState state;

    public BooleanStateSetter(boolean value, MutableState state, byte kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        MutableState state = this.state;
        boolean value = this.value;
        switch (kind) {
            case 0:
                state.setValue(value);
                return unit;
            default:
                state.setValue(value);
                return unit;
        }
    }
}
