// Stands in for BackHandler's remembered dispatchers: the navigation-event one, else the on-back-pressed one.
package app;

public final class BackHandlerState {
    public final BackDispatcher eventDispatcher;
    public final BackDispatcher backDispatcher;

    public BackHandlerState(BackDispatcher eventDispatcher, BackDispatcher backDispatcher) {
        this.eventDispatcher = eventDispatcher;
        this.backDispatcher = backDispatcher;
    }
}
