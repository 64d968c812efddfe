/*
 * Switch handler that casts its argument to Boolean and passes it to the view model's setGameMode.
 * The constructor's kind is ignored.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The game panel's switch (kind 1, the only one created): turns game mode on or off. */
public final class GameModeSwitch implements Function1 {
    private final VpnViewModel vm;

    public GameModeSwitch(VpnViewModel vm, byte kind) {
        this.vm = vm;
    }

    @Override
    public Object invoke(Object checked) {
        vm.setGameMode((Boolean) checked);
        return Unit.INSTANCE;
    }
}
