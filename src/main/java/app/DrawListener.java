package app;

import app.LifecycleEvent;
import app.LifecycleObserver;
import app.LifecycleOwner;

/**
 * Extends LifecycleObserver with one callback that takes the source and the change.
 */
public interface DrawListener extends LifecycleObserver {
    void drawWith(LifecycleOwner source, LifecycleEvent change);
}
