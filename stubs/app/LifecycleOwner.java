// Stands in for androidx LifecycleOwner.
package app;

public interface LifecycleOwner {
    LifecycleRegistry lifecycle();
}
