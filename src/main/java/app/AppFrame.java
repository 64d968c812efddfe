/*
 * Builds the app frame through two nested invocations of this one class. The three-argument invoke
 * decides the wide flag from the device and the box width, then provides it. An arity-2 copy,
 * sharing the same tab state, sub-page state, view model and start callback, reads the flag back
 * and lays out the rail or bar around the body. The body switches on the active tab and collects
 * only the flows that tab shows.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * The app frame, the root's BoxWithConstraints content: on a TV or a wide screen the tab rail at
 * the side, on a phone the bottom bar; the open tab's body beside or above it, and the wide flag
 * (VpnScreens.LocalWideLayout) provided to both. Settings shows its rows, or the sub-page one opened.
 */
public final class AppFrame extends Lambda<Object> implements Function3<Object, Object, Object, Object>, Function2<Object, Object, Object> {
    private final MutableState activeTab;
    private final MutableState subPage;
    private final VpnViewModel vm;
    private final Function0 onStart;

    /**
     * The public constructor always builds the arity-3 form that BoxWithConstraints calls; the
     * arity-2 form is created only inside invoke(scope, c, changed).
     */
    public AppFrame(MutableState activeTab, MutableState subPage, VpnViewModel vm, Function0 onStart) {
        this(activeTab, subPage, vm, onStart, 3);
    }

    /** Arity 3: the BoxWithConstraints content; arity 2: the frame inside the provider. */
    private AppFrame(MutableState activeTab, MutableState subPage, VpnViewModel vm, Function0 onStart, int arity) {
        super(arity);
        this.activeTab = activeTab;
        this.subPage = subPage;
        this.vm = vm;
        this.onStart = onStart;
    }

    /** The BoxWithConstraints content: the wide flag from the device and the width, provided to the frame. */
    @Override
    public Object invoke(Object scope, Object c, Object changed) {
        Composer composer = (Composer) c;
        // The layout is wide when the device is leanback or the box is at least 840 dp across. For
        // example, 839.5 dp on a phone gives the bottom bar, while 840 dp, or any TV, gives the
        // rail.
        boolean wide = vm.isLeanback || Dp.compare(((BoxWithConstraintsScope) scope).maxWidth(), 840.0f) >= 0;
        ComposeHelpers.ProvideValue(VpnScreens.LocalWideLayout.provides(wide), ComposableLambdas.composableLambda(339081609, new AppFrame(activeTab, subPage, vm, onStart, 2), composer), composer, 48);
        return Unit.INSTANCE;
    }

    /** The frame inside the provider. */
    @Override
    public Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        ScreenTab tab = (ScreenTab) activeTab.getValue();
        // The tab-selection callback is built on first composition and reused afterwards; it has
        // no keys, so it keeps the activeTab it was first given.
        Object onSelect = composer.rememberedValue();
        if (onSelect == Slots.EMPTY) {
            onSelect = new StateLambda(activeTab, (byte) 13);
            composer.updateRememberedValue(onSelect);
        }
        StateLambda selectTab = (StateLambda) onSelect;
        // Reads the flag from the provider above, not from vm or the width, so it always matches
        // the value chosen in the arity-3 invoke.
        if ((Boolean) composer.consume(VpnScreens.LocalWideLayout)) {
            composer.startReplaceGroup(339081610);
            UiTree.emit(composer, RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.Top, composer, 0), Modifiers.fillMaxSize, () -> {
                VpnScreens.renderTabRail(tab, selectTab, composer, 0);
                UiTree.emit(composer, ContentHelpers.maybeCachedBoxMeasurePolicy(Alignments.TopStart, false),
                        new WeightModifier(1.0f, true).then(Modifiers.fillMaxHeight), () -> body(tab, composer));
            });
        } else {
            composer.startReplaceGroup(339081611);
            UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0), Modifiers.fillMaxSize, () -> {
                UiTree.emit(composer, ContentHelpers.maybeCachedBoxMeasurePolicy(Alignments.TopStart, false),
                        Modifiers.fillMaxWidth(new WeightModifier(1.0f, true), 1.0f), () -> body(tab, composer));
                VpnScreens.renderNavBar(tab, selectTab, composer, 0);
            });
        }
        composer.endGroup(false);
        return Unit.INSTANCE;
    }

    private void body(ScreenTab tab, Composer composer) {
        // Each tab gets its own group key, counting down from -1519236200 by ordinal: ordinal 0
        // uses -1519236200 and ordinal 2 uses -1519236202.
        composer.startReplaceGroup(-1519236200 - tab.ordinal());
        if (tab == ScreenTab.Vpn) {
            MutableState state = StateCollector.collectState(VpnStates.state, composer);
            MutableState game = StateCollector.collectState(vm.gameUiState, composer);
            MutableState plan = StateCollector.collectState(vm.configState, composer);
            MutableState traffic = StateCollector.collectState(VpnStates.traffic, composer);
            // The reconnect action is created once, with no keys, and reused in later compositions
            // of this group.
            Object reconnect = composer.rememberedValue();
            if (reconnect == Slots.EMPTY) {
                reconnect = new ToggleConnectionAction(false, false, vm, null, (byte) 1);
                composer.updateRememberedValue(reconnect);
            }
            // One read of the connection value feeds both flags, so they agree; a StoppedState or
            // ErrorState makes both false.
            Object connection = state.getValue();
            Modifiers.box(Modifiers.fillMaxSize, null, ComposableLambdas.composableLambda(-1519236210,
                    new ConnectionScreenContent(connection instanceof ReconnectingState, connection instanceof ConnectedState, vm,
                            (Function0) onStart, state, game, (Function0) reconnect, plan, traffic), composer), composer, 3078, 6);
        } else if (tab == ScreenTab.Speed) {
            MutableState speed = StateCollector.collectState(vm.pingStats, composer);
            SpeedTestPhase phase = ((SpeedTestState) speed.getValue()).phase;
            // The without-VPN choice and the ip state start as false and null, and are kept across
            // recompositions of this tab's group.
            Object withoutVpn = composer.rememberedValue();
            if (withoutVpn == Slots.EMPTY) {
                withoutVpn = SnapshotState.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(withoutVpn);
            }
            Object ip = composer.rememberedValue();
            if (ip == Slots.EMPTY) {
                ip = SnapshotState.mutableStateOf(null);
                composer.updateRememberedValue(ip);
            }
            MutableState server = StateCollector.collectState(VpnStates.selected, composer);
            // Testing covers the Ping, Down and Up phases; any other phase, Done included, counts
            // as not testing.
            boolean testing = phase == SpeedTestPhase.Ping || phase == SpeedTestPhase.Down || phase == SpeedTestPhase.Up;
            Modifiers.box(Modifiers.fillMaxSize, null, ComposableLambdas.composableLambda(-1519236211,
                    // The gauge's number: the live reading while measuring, the download once done (its label says so).
                    new SpeedTestScreen(speed, (MutableState) withoutVpn, testing, phase == SpeedTestPhase.Done
                            ? ((SpeedTestState) speed.getValue()).download : ((SpeedTestState) speed.getValue()).live, speed, vm,
                            (MutableState) ip, server), composer), composer, 3078, 6);
        } else {
            // The rows and switches, or the sub-page a row opened.
            SettingsPages.page((SettingsSubPage) subPage.getValue(), vm, subPage, composer, 0);
        }
        composer.endGroup(false);
    }
}
