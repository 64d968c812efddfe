/*
 * Runs one of two service jobs on its own thread. The refresh job stores a fresh subscription in
 * pendingConfig for the worker and always clears refreshing. The worker decides whether fallback
 * is allowed and finds a subscription, first stored and then fetched. If it has no peers, the
 * worker hands over to the other protocol or reports an error and stops; otherwise it applies the
 * subscription and monitors until the tunnel stops.
 */
package app;

import com.renlavio.app.vpn.RenlaVioService;

/**
 * The AmneziaWG service's threads. Kind 0 is the worker: it loads or fetches the subscription,
 * brings the tunnel up and watches it until the service stops. Kind 1 fetches a fresh
 * subscription for the worker to apply.
 */
public final class ServiceTask implements Runnable {
    public final RenlaVioService service;
    public final byte kind;

    public ServiceTask(RenlaVioService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RenlaVioService s = service;
        if (kind != 0) {
            try {
                // A null result leaves pendingConfig unchanged. The refresh job catches nothing,
                // so an exception also leaves it unchanged.
                Subscription fresh = s.refreshSubscription();
                if (fresh != null) { s.pendingConfig = fresh; }
            } finally {
                // Cleared even on failure, so a later refresh can start.
                s.refreshing = false;
            }
            return;
        }
        try {
            s.settings = new SettingsStore(s);
            // Falling back to the other protocol is allowed only when the user left the choice on "auto".
            s.fallbackEnabled = "auto".equals(s.settings.prefs.getString("proto", "auto"));
            s.lastSwitchTime = System.currentTimeMillis();
            Subscription sub = VpnLauncher.loadConfig(s);
            // A network fetch is tried only when there is no stored config.
            if (sub == null) { sub = s.refreshSubscription(); }
            if (sub == null || sub.peers().isEmpty()) {
                // When the other protocol takes over, no error is reported.
                if (VpnLauncher.tryFallback(s, "awg")) { return; }
                // The message tells "no subscription" (null) apart from a subscription without
                // peers.
                VpnStates.state.set(null, new ErrorState(sub == null ? "Нет подписки" : "В подписке нет точек AmneziaWG"));
                s.stopTunnel(true);
                return;
            }
            s.applyConfig(sub);
            // Blocks for the rest of the service's life; its exceptions reach the handlers below.
            s.monitorTunnel();
        } catch (InterruptedException e) {
            // stopTunnel interrupted the worker: the service is already going down.
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" rather than throwing.
            VpnStates.state.set(null, new ErrorState(String.valueOf(e.getMessage())));
            s.stopTunnel(true);
        }
    }
}
