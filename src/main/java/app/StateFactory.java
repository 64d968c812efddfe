package app;

import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
    public final byte kind;

    public StateFactory(byte kind) {
        this.kind = kind;
    }

    public static ObservableState create(Object initial) {
        return new ObservableState(initial);
    }

    public static MutableStateImpl mutableValue(Object initial) {
        return new MutableStateImpl(initial, null);
    }

    @Override
    public final Object invoke() {
        // Kind 0 always returns the shared xc1.INSTANCE. Any other kind returns a new ff1 on each call.
        switch (this.kind) {
            case 0:
                return xc1.INSTANCE;
            default:
                return new ff1();
        }
    }
}
