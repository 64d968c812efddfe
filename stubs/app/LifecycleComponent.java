// Stands in for androidx LifecycleOwner under the name LifecycleComponent.
package app;

public interface LifecycleComponent extends LifecycleHost {
}
