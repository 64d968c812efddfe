// Stands in for androidx LifecycleRegistry: hands the owner's events to its event observers.
package app;

import java.util.ArrayList;

public final class LifecycleRegistry {
    private final yd0 owner;
    private final ArrayList<xd0> observers = new ArrayList<>();

    LifecycleRegistry(yd0 owner) {
        this.owner = owner;
    }

    public void addObserver(xd0 observer) {
        observers.add(observer);
    }

    public void removeObserver(xd0 observer) {
        observers.remove(observer);
    }

    void handle(LifecycleEvent event) {
        for (xd0 observer : new ArrayList<>(observers)) {
            if (observer instanceof DrawListener) {
                ((DrawListener) observer).drawWith(owner, event);
            }
        }
    }
}
