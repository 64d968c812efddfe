/*
 * Holds process-wide observable connection values with their starting defaults: stopped, no
 * selection, an empty server list and fresh counters.
 */
package app;

import java.util.Collections;

/**
 * The connection state that the services publish and the screens show: the state, the selected
 * server, every server's status and the traffic counters.
 */
public final class VpnStates {
    public static final ObservableState state = StateFactory.create(StoppedState.INSTANCE);
    public static final ObservableState selected = StateFactory.create(null);
    public static final ObservableState peers = StateFactory.create(Collections.emptyList());
    public static final ObservableState traffic = StateFactory.create(new TrafficStats());

    /** Clears what a previous connection left: servers, selection and counters. */
    public static void reset() {
        // reset leaves state untouched, so callers set the state themselves, as the tests do
        // before calling it.
        peers.set(null, Collections.emptyList());
        selected.set(null, null);
        traffic.set(null, new TrafficStats());
    }
}
