// Stands in for androidx's NavigationEventDispatcher holder of a back dispatcher: its events are the Back presses.
package app;

public final class NavigationDispatcher {
    public final BackDispatcher eventDispatcher;

    public NavigationDispatcher(BackDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
