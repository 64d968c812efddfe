/*
 * Recomposition callback that re-runs the rail or the bottom bar with the arguments captured on
 * the first run; the incoming force argument is not read.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart of the tab rail (kind 0) or the bottom bar (kind 1) with the same arguments. */
public final class TabsUpdate implements Function2<Object, Object, Object> {
    private final ScreenTab activeTab;
    private final Function1 onSelect;
    private final int changed;
    private final byte kind;

    public TabsUpdate(ScreenTab activeTab, Function1 onSelect, int changed, byte kind) {
        this.activeTab = activeTab;
        this.onSelect = onSelect;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Every restart uses the flags captured at creation with bit 0 set, never the value passed
        // in as force.
        int flags = ComposeFlags.updateChangedFlags(changed | 1);
        // Kind 0 is the rail; any other kind, not only 1, renders the bottom bar.
        if (kind == 0) {
            VpnScreens.renderTabRail(activeTab, onSelect, (Composer) composer, flags);
        } else {
            VpnScreens.renderNavBar(activeTab, onSelect, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
