/*
 * On submit, reads the link text from the field's state when tapped rather than when built, and
 * hands it to openDeepLink; the kind is not kept.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** "Готово" on the login screens (kind 0 on the TV, 1 on the phone): the typed link goes to activation. */
public final class SubmitAction implements Function0 {
    public final VpnViewModel viewModel;
    public final MutableState linkState;

    public SubmitAction(VpnViewModel viewModel, MutableState linkState, byte kind) {
        this.viewModel = viewModel;
        this.linkState = linkState;
    }

    @Override
    public Object invoke() {
        // The state must hold a String here, or the cast throws.
        viewModel.openDeepLink((String) linkState.getValue());
        return Unit.INSTANCE;
    }
}
