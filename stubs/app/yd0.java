// Stands in for androidx LifecycleOwner under its obfuscated name yd0.
package app;

public interface yd0 {
    LifecycleRegistry lifecycle();
}
