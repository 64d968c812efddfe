package app;

import app.xd0;
import app.yd0;

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
public interface SessionListener extends xd0 {
    default void onConnect(yd0 source) {
    }

    default void onDisconnect(yd0 source) {
    }

    default void onError(yd0 source) {
    }
}
