/*
 * A click handler that holds the view model and the withoutVpn holder. Each call reads the current
 * mode and passes it to refreshPing, so the value used is the one at click time.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Проверить скорость" on the speed tab (kind 3 wide, 2 phone): a test starts, through the VPN or around it as chosen. */
public final class SpeedTestStartAction implements Function0 {
    public final VpnViewModel viewModel;
    public final MutableState withoutVpn;

    public SpeedTestStartAction(VpnViewModel viewModel, MutableState withoutVpn, byte kind) {
        this.viewModel = viewModel;
        this.withoutVpn = withoutVpn;
    }

    @Override
    public Object invoke() {
        viewModel.refreshPing((Boolean) withoutVpn.getValue());
        return Unit.INSTANCE;
    }
}
