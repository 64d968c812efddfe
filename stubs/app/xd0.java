// Stands in for androidx LifecycleObserver under its obfuscated name xd0.
package app;

public interface xd0 {
}
