package app;

import app.xk0;
import app.zk0;

/**
 * Only b() acts, by invoking the callback handler.onBack. The other hooks do nothing.
 */
public final class CallbackTask extends zk0 {
    public final BackCallback handler;

    /**
     * handler.isEnabled is read once here; later changes to it are not seen.
     */
    public CallbackTask(BackCallback handler, BackCallbackInfo owner) {
        super();
        boolean enabled = handler.isEnabled;
        this.a = owner;
        this.b = enabled;
        this.handler = handler;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        this.handler.onBack.invoke();
    }

    @Override
    public final void c(xk0 event) {
    }

    @Override
    public final void d(xk0 event) {
    }
}
