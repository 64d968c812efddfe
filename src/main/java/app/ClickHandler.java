package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Merged Function0 of the root; kind 4, the only one created, is a tap on the error banner: dismiss it. */
public final class ClickHandler implements Function0<Object> {
    private final VpnViewModel vm;

    public ClickHandler(VpnViewModel vm, byte kind) {
        this.vm = vm;
    }

    @Override
    public Object invoke() {
        vm.errorMessage.updateState(null, null);
        return Unit.INSTANCE;
    }
}
