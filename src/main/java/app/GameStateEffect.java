/*
 * Effect body that calls updateGameState on the view model and returns Unit in the same call, so
 * it never suspends. The scope and continuation it is invoked with are unused, and so are the
 * constructor's continuation and kind.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The root's start-up effect (suspend Function2 kind 0, run once by LaunchedEffect): the game
 * panel is worked out from the games installed now.
 */
public final class GameStateEffect implements Function2<Object, Object, Object> {
    private final VpnViewModel vm;

    public GameStateEffect(VpnViewModel vm, Object continuation, byte kind) {
        this.vm = vm;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        vm.updateGameState();
        return Unit.INSTANCE;
    }
}
