package app;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Отправляет в приёмник результат.
 */
public final class ValueSetter implements Acceptor {
    public final byte      mode;
    public final MutableValueHolder target;

    public ValueSetter (MutableValueHolder p_target, byte p_mode) {
       mode = p_mode;
       target = p_target;
    }

    /**
     * Stores p_value in target, then always returns Unit.INSTANCE.
     */
    @Override public final Object accept (final Object     p_value,
                                          final Continuation p_continuation
    ) {
     // Every mode value, zero or not, stores the value the same way.
     switch (mode) {
       case 0  : target.setValue (p_value);
                 break;
       default : target.setValue (p_value);
     }
     return Unit.INSTANCE;
    }
}
