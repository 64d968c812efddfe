/*
 * Click handler that clears the view model's error message by setting its state to null. The
 * constructor's kind is ignored.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A tap on the error banner (kind 4, the only one created): dismiss it. */
public final class DismissErrorClick implements Function0<Object> {
    private final VpnViewModel vm;

    public DismissErrorClick(VpnViewModel vm, byte kind) {
        this.vm = vm;
    }

    @Override
    public Object invoke() {
        vm.errorMessage.updateState(null, null);
        return Unit.INSTANCE;
    }
}
