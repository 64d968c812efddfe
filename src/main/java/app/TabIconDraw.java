/*
 * Chooses a stroke and a fill colour for one tab icon and hands them, with the tab, to
 * VpnScreens.drawIcon.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The icon of a tab on the rail (kind 0) or the bottom bar (kind 1): drawn in its label's colour,
 * with the tab's background as the fill that covers the lines under the slider knobs.
 */
public final class TabIconDraw implements Function1<Object, Object> {
    private final byte kind;
    private final ScreenTab tab;
    private final boolean selected;

    public TabIconDraw(byte kind, ScreenTab tab, boolean selected) {
        this.kind = kind;
        this.tab = tab;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object drawScope) {
        // Selection wins over kind: an unselected rail tab (kind 0) uses the muted text colour,
        // and every other unselected tab uses the secondary one.
        long stroke = selected ? ColorPalette.textPrimary : kind == 0 ? ColorPalette.textMuted : ColorPalette.textSecondary;
        // The fill follows the same order: selected tabs use selectedTab, unselected rail tabs the
        // UnselectedRailTab background, and all others the nav bar background.
        long fill = selected ? ColorPalette.selectedTab : kind == 0 ? UnselectedRailTab.background : ColorPalette.navBarBackground;
        VpnScreens.drawIcon((DrawScope) drawScope, tab, stroke, fill);
        return Unit.INSTANCE;
    }
}
