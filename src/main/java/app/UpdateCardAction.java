/*
 * Both buttons read the offered download from serverState at tap time and do nothing when no
 * update is offered.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** The update card's buttons: kind 8 downloads and installs the update, kind 9 ("Позже") puts an optional one away. */
public final class UpdateCardAction implements Function0 {
    public final VpnViewModel viewModel;
    public final byte kind;

    public UpdateCardAction(VpnViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DownloadState state = (DownloadState) viewModel.serverState.getValue();
        if (state != null) {
            if (kind == 8) {
                // The download runs in the view model's scope, so it outlives the card but not the
                // view model.
                CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(viewModel), null,
                        new SuspendTask(viewModel, state.info, viewModel.application, null, (byte) 1), 3);
            } else if (!state.info.mandatory) {
                viewModel.serverState.updateState(null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
