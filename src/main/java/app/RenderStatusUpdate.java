/*
 * Reruns the root status screen with the arguments it was first created with.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart of the root screen (kind 1, the only one created) with the same arguments. */
public final class RenderStatusUpdate implements Function2<Object, Object, Object> {
    private final VpnViewModel vm;
    private final Function0 onStart;
    private final int changed;

    /**
     * Saves the view model, start callback and flags so that a later restart passes the same ones.
     */
    public RenderStatusUpdate(VpnViewModel vm, Function0 onStart, int changed, byte kind) {
        this.vm = vm;
        this.onStart = onStart;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Only the composer comes from the restart; the view model, callback and flags are the
        // ones saved here.
        VpnScreens.renderStatus(vm, onStart, (Composer) composer, ComposeFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
