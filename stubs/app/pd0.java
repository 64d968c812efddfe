// Stands in for androidx Lifecycle.Event under its obfuscated name pd0 (the events are LifecycleEvent).
package app;

public interface pd0 {
}
