// Stands in for androidx LifecycleRegistry: hands the owner's events to its event observers.
package app;

import java.util.ArrayList;

public final class LifecycleRegistry {
    private final LifecycleOwner owner;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addObserver(LifecycleObserver observer) {
        // No catch-up here; androidx replays events up to the current state to a new observer.
        observers.add(observer);
    }

    void handle(LifecycleEvent event) {
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
