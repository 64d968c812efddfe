// Stands in for androidx LifecycleOwner under the name LifecycleHost.
package app;

public interface LifecycleHost extends LifecycleOwner {
}
