// Stands in for androidx LifecycleObserver.
package app;

public interface LifecycleObserver {
}
