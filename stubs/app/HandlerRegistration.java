// Stands in for BackHandler's DisposableEffect (kind 5): the callback is registered while the handler is composed.
package app;

import kotlin.jvm.functions.Function2;

public final class HandlerRegistration implements Function2<Object, Object, Object> {
    private final BackHandlerState state;
    private final BackCallback callback;

    public HandlerRegistration(BackHandlerState state, BackCallback callback, byte kind) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object scope, Object ignored) {
        BackDispatcher dispatcher = state.eventDispatcher != null ? state.eventDispatcher : state.backDispatcher;
        dispatcher.add(callback);
        return (DisposableEffectResult) () -> dispatcher.remove(callback);
    }
}
