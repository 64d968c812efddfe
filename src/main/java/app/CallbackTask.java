package app;

import app.NavigationEvent;
import app.NavigationEventCallback;

/**
 * Only onEventCompleted() acts, by invoking the callback handler.onBack. The other hooks do nothing.
 */
public final class CallbackTask extends NavigationEventCallback {
    public final BackCallback handler;

    /**
     * handler.isEnabled is read once here; later changes to it are not seen.
     */
    public CallbackTask(BackCallback handler, BackCallbackInfo owner) {
        super();
        boolean enabled = handler.isEnabled;
        this.currentInfo = owner;
        this.isEnabled = enabled;
        this.handler = handler;
    }

    @Override
    public final void onEventCancelled() {
    }

    @Override
    public final void onEventCompleted() {
        this.handler.onBack.invoke();
    }

    @Override
    public final void onEventStarted(NavigationEvent event) {
    }

    @Override
    public final void onEventProgressed(NavigationEvent event) {
    }
}
