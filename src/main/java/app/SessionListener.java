/*
 * Three lifecycle callbacks, each an empty default that implementers may override.
 */
package app;

public interface SessionListener extends LifecycleObserver {
    default void onConnect(LifecycleOwner source) {
    }

    default void onDisconnect(LifecycleOwner source) {
    }

    default void onError(LifecycleOwner source) {
    }
}
