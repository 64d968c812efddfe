package app;

import kotlin.Unit;

/** The game panel's switch (kind 1, the only one created): turns game mode on or off. */
public final class ViewModelCallback implements h00 {
    private final VpnViewModel vm;

    public ViewModelCallback(VpnViewModel vm, byte kind) {
        this.vm = vm;
    }

    @Override
    public Object h(Object checked) {
        vm.setGameMode((Boolean) checked);
        return Unit.INSTANCE;
    }
}
