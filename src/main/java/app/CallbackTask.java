package app;

import app.ic;
import app.ik;
import app.xk0;
import app.zk0;
import app.zm0;

/**
 * Only b() acts, by invoking the callback reached through handler.d. The other hooks do nothing.
 */
public final class CallbackTask extends zk0 {
    public final ic handler;

    /**
     * handler.b is read once here; later changes to it are not seen.
     */
    public CallbackTask(ic handler, zm0 owner) {
        super();
        boolean enabled = handler.b;
        this.a = owner;
        this.b = enabled;
        this.handler = handler;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        ((ik) this.handler.d).c.invoke();
    }

    @Override
    public final void c(xk0 event) {
    }

    @Override
    public final void d(xk0 event) {
    }
}
