// Stands in for the two forwarding jobs that NetworkTask kind 2 launches (nothing creates that kind).
package app;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ForwardTask implements Function2 {
    public ForwardTask(StateSource source, StateTarget target, Continuation continuation, byte kind) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("ForwardTask");
    }
}
