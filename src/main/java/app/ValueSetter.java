/*
 * Adapts a MutableState into an Acceptor: each accepted value is written straight into the state,
 * and the continuation is not used.
 */
package app;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Отправляет в приёмник результат.
 */
public final class ValueSetter implements Acceptor {
    public final byte mode;
    public final MutableState target;

    public ValueSetter(MutableState target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Stores value in target, then always returns Unit.INSTANCE.
     */
    @Override
    public final Object accept(Object value, Continuation continuation) {
        // Both branches make the same setValue call, so any mode, 0 or otherwise, gives the same
        // result.
        switch (mode) {
            case 0:
                target.setValue(value);
                break;
            default:
                target.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
