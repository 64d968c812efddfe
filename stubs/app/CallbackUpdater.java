// Stands in for BackHandler's SideEffect (kind 3): the callback runs the latest onBack.
package app;

import kotlin.jvm.functions.Function0;

public final class CallbackUpdater implements Function0<Object> {
    private final BackCallback callback;
    private final Function0 onBack;

    public CallbackUpdater(BackCallback callback, Function0 onBack, byte kind) {
        this.callback = callback;
        this.onBack = onBack;
    }

    @Override
    public Object invoke() {
        callback.onBack = onBack;
        return kotlin.Unit.INSTANCE;
    }
}
