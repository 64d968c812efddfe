/*
 * Runs as the column content of the phone VPN tab. On each pass it reads the connection, game and
 * plan states and derives since and the wording from the two flags it was built with. It then lays
 * out spacers, hero, titles and panels from top to bottom. The toggle action is rebuilt only when
 * those flags or onStart change, and each optional block sits in its own replace group so blocks
 * can appear and vanish.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * The VPN tab on a phone, inside the tab's scaffold column: the round Start/Stop button, the state
 * in words, the game panel, then the traffic while connected or the plan otherwise, and the plan's
 * control.
 */
public final class ConnectionStatusScreen implements Function3 {
    private final boolean isNarrow;
    private final float heroSize;
    private final boolean isConnecting;
    private final boolean isConnected;
    private final VpnViewModel vm;
    private final Function0 onStart;
    private final Function0 onReconnect;
    private final State gameState;
    private final State planState;
    private final MutableState connectionState;
    private final State trafficState;

    public ConnectionStatusScreen(boolean isNarrow, float heroSize, boolean isConnecting, boolean isConnected, VpnViewModel vm,
            Function0 onStart, Function0 onReconnect, State gameState, State planState, MutableState connectionState,
            State trafficState) {
        this.isNarrow = isNarrow;
        this.heroSize = heroSize;
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.vm = vm;
        this.onStart = onStart;
        this.onReconnect = onReconnect;
        this.gameState = gameState;
        this.planState = planState;
        this.connectionState = connectionState;
        this.trafficState = trafficState;
    }

    @Override
    public Object invoke(Object columnScope, Object c, Object changed) {
        Composer composer = (Composer) c;
        EmptyModifier none = EmptyModifier.INSTANCE;
        Object state = connectionState.getValue();
        // since is set only for ConnectedState; reconnecting, stopped or error states give null,
        // which the hero treats as not connected.
        Long since = state instanceof ConnectedState ? ((ConnectedState) state).since : null;
        GameUiState game = (GameUiState) gameState.getValue();
        Subscription plan = (Subscription) planState.getValue();
        // Narrow screens use smaller spacing and text, for example 24 dp of top space instead of
        // 40 and a 26 sp title instead of 30.
        Units.spacer(composer, Modifiers.height(none, isNarrow ? 24.0f : 40.0f));
        // Uses | rather than || so all three changed calls run on every pass.
        boolean toggleChanged = composer.changed(isConnected) | composer.changed(isConnecting) | composer.changed(onStart);
        Object toggle = composer.rememberedValue();
        if (toggleChanged || toggle == Slots.EMPTY) {
            toggle = new ToggleConnectionAction(isConnected, isConnecting, vm, onStart, (byte) 0);
            composer.updateRememberedValue(toggle);
        }
        // The hero shows the game suffix only when connected with game mode active.
        ConnectionPanels.ConnectionHero(heroSize, since, isConnecting, isConnected && game.gameModeActive, (Function0) toggle, composer, 0);
        Units.spacer(composer, Modifiers.height(none, 24.0f));
        // isConnected wins over isConnecting when both are true.
        String title = isConnected ? "Подключено" : isConnecting ? "Подключаюсь" : "Не подключено";
        Texts.text(title, null, ColorPalette.textPrimary, Units.sp(isNarrow ? 26 : 30), FontWeight.Bold, null,
                Units.spOf(-0.6), null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0xB000);
        Units.spacer(composer, Modifiers.height(none, 6.0f));
        String subtitle = isConnected && game.gameModeActive ? "Всё работает, игры — в игровом режиме"
                : isConnected ? "Всё работает" : isConnecting ? "Секунду, выбираю сервер" : "Нажмите «Старт»";
        Texts.text(subtitle, null, ColorPalette.textSecondary, Units.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 0xF000);
        Units.spacer(composer, Modifiers.height(none, 24.0f));
        composer.startReplaceGroup(1219226626);
        // The game panel and its spacer appear only when the game feature is available, and its
        // toggle is remembered once.
        if (game.available) {
            Object onToggle = composer.rememberedValue();
            if (onToggle == Slots.EMPTY) {
                onToggle = new GameModeSwitch(vm, (byte) 1);
                composer.updateRememberedValue(onToggle);
            }
            ConnectionPanels.GameDevicePanel(game, isNarrow, onReconnect, (Function1) onToggle, composer, 0);
            Units.spacer(composer, Modifiers.height(none, 10.0f));
        }
        composer.endGroup(false);
        // Exactly one of four replace groups opens here, and the shared endGroup below closes it:
        // traffic when connected, remaining traffic for a limited plan, a plan card for any other
        // plan, or an empty group with no plan.
        if (isConnected) {
            composer.startReplaceGroup(1219226627);
            TrafficStats traffic = (TrafficStats) trafficState.getValue();
            // Two equal-weight figures with 10 dp between them fill the width.
            UiTree.emit(composer, RowPolicies.rowMeasurePolicy(new SpacedArrangement(10.0f, true, new SpacingAlignment((byte) 1)),
                    Alignments.Top, composer, 0), Modifiers.fillMaxWidth(none, 1.0f), () -> {
                ConnectionPanels.trafficStat("Загрузка", ComposeHelpers.formatBitrate(traffic.downBytes), "↓", RowScope.weighted(), composer, 0);
                ConnectionPanels.trafficStat("Отдача", ComposeHelpers.formatBitrate(traffic.upBytes), "↑", RowScope.weighted(), composer, 0);
            });
        } else if (plan != null && plan.hasTrafficLimit()) {
            composer.startReplaceGroup(1219226628);
            ConnectionPanels.trafficLeftPanel(plan, isNarrow, composer, 0);
        } else if (plan != null) {
            composer.startReplaceGroup(1219226629);
            // A plan without a traffic limit gets a card whose content reads planState itself,
            // through StateContent kind 5.
            ComposeHelpers.Card(null, ComposableLambdas.composableLambda(14033718, new StateContent(planState, (byte) 5), composer), composer, 48);
        } else {
            composer.startReplaceGroup(1219226630);
        }
        composer.endGroup(false);
        composer.startReplaceGroup(1219226631);
        // The refresh button needs only a plan, whatever the connection state.
        if (plan != null) {
            ConnectionPanels.refreshButton(vm, Modifiers.paddingSides(none, 0.0f, 12.0f, 0.0f, 13), composer, 0);
        }
        composer.endGroup(false);
        Units.spacer(composer, Modifiers.height(none, 24.0f));
        return Unit.INSTANCE;
    }
}
