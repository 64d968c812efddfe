// Stands in for BackHandler's LaunchedEffect (kind 2): the callback is enabled as the handler is.
package app;

import kotlin.jvm.functions.Function2;

public final class EnabledEffect implements Function2<Object, Object, Object> {
    private final BackCallback callback;
    private final boolean enabled;

    public EnabledEffect(byte kind, BackCallback callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        callback.isEnabled = enabled;
        return kotlin.Unit.INSTANCE;
    }
}
