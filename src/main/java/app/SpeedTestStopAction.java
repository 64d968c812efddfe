/*
 * Stops a running speed test by calling the view model's resetStats on a tap; the kind passed to
 * the constructor is not kept, so both layouts behave the same.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Остановить" on the speed tab (kind 7 wide, 6 phone): the running test stops. */
public final class SpeedTestStopAction implements Function0 {
    public final VpnViewModel viewModel;

    public SpeedTestStopAction(VpnViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.resetStats();
        return Unit.INSTANCE;
    }
}
