/*
 * One click handler class whose kind picks the branch in invoke. The connection flags and onStart
 * are captured when the handler is built, not read at tap time.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The VPN tab's actions. Kind 0 is the hero's tap: a running or starting VPN stops, otherwise
 * onStart runs (permission, consent, start). Kind 1 reconnects a running VPN so that a changed game
 * mode takes effect. Kind 2 fetches the subscription again.
 */
public final class ToggleConnectionAction implements Function0 {
    private final boolean isConnected;
    private final boolean isConnecting;
    private final VpnViewModel vm;
    private final Function0 onStart;
    private final byte kind;

    public ToggleConnectionAction(boolean isConnected, boolean isConnecting, VpnViewModel vm, Function0 onStart, byte kind) {
        this.isConnected = isConnected;
        this.isConnecting = isConnecting;
        this.vm = vm;
        this.onStart = onStart;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 1 checks the live VpnStates value rather than the captured flags, so it restarts
        // only when a connection is up at the moment of the tap.
        if (kind == 1) {
            if (VpnStates.state.getValue() instanceof ConnectedState) {
                VpnLauncher.restart(vm.application);
            }
        } else if (kind == 2) {
            // Kind 2 ignores both captured flags.
            vm.reconnect(false);
        } else if (isConnected || isConnecting) {
            // A VPN that is still connecting is stopped as well, so tapping during startup cancels
            // it instead of starting it again.
            VpnLauncher.stopAllServices(vm.application);
        } else {
            onStart.invoke();
        }
        return Unit.INSTANCE;
    }
}
