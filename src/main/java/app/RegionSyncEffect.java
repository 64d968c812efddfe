/*
 * Runs as a launched effect and sets a target state once a region has been chosen.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The root's effects on a chosen region (suspend Function2, run by LaunchedEffect): once a region
 * is chosen, kind 0 shows the VPN tab and kind 1 closes the open settings sub-page.
 */
public final class RegionSyncEffect implements Function2<Object, Object, Object> {
    /**
     * Holds the region state that is checked.
     */
    private final MutableState region;
    /**
     * Holds a ScreenTab for kind 0 and a SettingsSubPage for any other kind, so the value written
     * must match the kind.
     */
    private final MutableState target;
    private final byte kind;

    public RegionSyncEffect(MutableState region, MutableState target, Object continuation, byte kind) {
        this.region = region;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // While no region is chosen (null), the target keeps its value.
        if (region.getValue() != null) {
            target.setValue(kind == 0 ? ScreenTab.Vpn : SettingsSubPage.None);
        }
        return Unit.INSTANCE;
    }
}
