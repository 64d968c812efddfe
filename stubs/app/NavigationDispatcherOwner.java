// Stands in for androidx NavigationEventDispatcherOwner.
package app;

public interface NavigationDispatcherOwner {
}
