/*
 * Adapts a BackCallback to the navigation-event hooks, copying its enabled flag at construction
 * and forwarding only completion to onBack.
 */
package app;

/**
 * Only onEventCompleted() acts, by invoking callback.onBack. The other hooks do nothing.
 */
public final class BackNavigationEventCallback extends NavigationEventCallback {
    public final BackCallback callback;

    /**
     * callback.isEnabled is read once here; later changes to it are not seen.
     */
    public BackNavigationEventCallback(BackCallback callback, BackCallbackInfo info) {
        super();
        boolean enabled = callback.isEnabled;
        this.currentInfo = info;
        this.isEnabled = enabled;
        this.callback = callback;
    }

    @Override
    public final void onEventCancelled() {
    }

    @Override
    public final void onEventCompleted() {
        // Runs onBack on every completion; cancelled, started or progressing events never reach
        // it.
        this.callback.onBack.invoke();
    }

    @Override
    public final void onEventStarted(NavigationEvent event) {
    }

    @Override
    public final void onEventProgressed(NavigationEvent event) {
    }
}
