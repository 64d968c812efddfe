/*
 * A lifecycle observer variant whose single onStateChanged call receives both the owner and the
 * event.
 */
package app;

/**
 * Extends LifecycleObserver with one callback that takes the source and the event.
 */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, LifecycleEvent event);
}
