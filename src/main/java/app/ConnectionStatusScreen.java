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
    private final ValueHolder gameState;
    private final ValueHolder planState;
    private final MutableValueHolder connectionState;
    private final ValueHolder trafficState;

    public ConnectionStatusScreen(boolean isNarrow, float heroSize, boolean isConnecting, boolean isConnected, VpnViewModel vm,
            Function0 onStart, Function0 onReconnect, ValueHolder gameState, ValueHolder planState, MutableValueHolder connectionState,
            ValueHolder trafficState) {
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
        UiComposer composer = (UiComposer) c;
        ItemSpacer none = ItemSpacer.INSTANCE;
        Object state = connectionState.getValue();
        Long since = state instanceof ConnectedState ? ((ConnectedState) state).since : null;
        GameUiState game = (GameUiState) gameState.getValue();
        Subscription plan = (Subscription) planState.getValue();
        Units.spacer(composer, ModifierExt.height(none, isNarrow ? 24.0f : 40.0f));
        boolean toggleChanged = composer.changedBoolean(isConnected) | composer.changedBoolean(isConnecting) | composer.changed(onStart);
        Object toggle = composer.rememberedValue();
        if (toggleChanged || toggle == ComposerCompanion.EMPTY) {
            toggle = new ToggleConnectionAction(isConnected, isConnecting, vm, onStart, (byte) 0);
            composer.updateRememberedValue(toggle);
        }
        ConnectionPanels.ConnectionHero(heroSize, since, isConnecting, isConnected && game.gameModeActive, (Function0) toggle, composer, 0);
        Units.spacer(composer, ModifierExt.height(none, 24.0f));
        String title = isConnected ? "Подключено" : isConnecting ? "Подключаюсь" : "Не подключено";
        TextComposable.Text(title, null, ColorPalette.textPrimary, Units.sp(isNarrow ? 26 : 30), FontWeights.bold, null,
                Units.spValue(-0.6), null, 0L, 0, false, 1, 0, null, composer, 0, 0, 0xB000);
        Units.spacer(composer, ModifierExt.height(none, 6.0f));
        String subtitle = isConnected && game.gameModeActive ? "Всё работает, игры — в игровом режиме"
                : isConnected ? "Всё работает" : isConnecting ? "Секунду, выбираю сервер" : "Нажмите «Старт»";
        TextComposable.Text(subtitle, null, ColorPalette.textSecondary, Units.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 0xF000);
        Units.spacer(composer, ModifierExt.height(none, 24.0f));
        composer.startReplaceGroup(1219226626);
        if (game.available) {
            Object onToggle = composer.rememberedValue();
            if (onToggle == ComposerCompanion.EMPTY) {
                onToggle = new GameModeSwitch(vm, (byte) 1);
                composer.updateRememberedValue(onToggle);
            }
            ConnectionPanels.GameDevicePanel(game, isNarrow, onReconnect, (Function1) onToggle, composer, 0);
            Units.spacer(composer, ModifierExt.height(none, 10.0f));
        }
        composer.endGroup(false);
        if (isConnected) {
            composer.startReplaceGroup(1219226627);
            TrafficStats traffic = (TrafficStats) trafficState.getValue();
            UiTree.emit(composer, RowPolicies.measurePolicy(new SpacedArrangement(10.0f, true, new ArrangementAnchor((byte) 1)),
                    Alignments.top, composer, 0), ModifierExt.fillMaxWidthFraction(none, 1.0f), () -> {
                ConnectionPanels.trafficStat("Загрузка", ComposeHelpers.formatBitrate(traffic.downBytes), "↓", RowWeights.weighted(), composer, 0);
                ConnectionPanels.trafficStat("Отдача", ComposeHelpers.formatBitrate(traffic.upBytes), "↑", RowWeights.weighted(), composer, 0);
            });
        } else if (plan != null && plan.hasTrafficLimit()) {
            composer.startReplaceGroup(1219226628);
            ConnectionPanels.trafficLeftPanel(plan, isNarrow, composer, 0);
        } else if (plan != null) {
            composer.startReplaceGroup(1219226629);
            ComposeHelpers.Card(null, RuntimeHelpers.composable(14033718, new StateContent(planState, (byte) 5), composer), composer, 48);
        } else {
            composer.startReplaceGroup(1219226630);
        }
        composer.endGroup(false);
        composer.startReplaceGroup(1219226631);
        if (plan != null) {
            ConnectionPanels.refreshButton(vm, ObjectUtils.paddingFrom(none, 0.0f, 12.0f, 0.0f, 13), composer, 0);
        }
        composer.endGroup(false);
        Units.spacer(composer, ModifierExt.height(none, 24.0f));
        return Unit.INSTANCE;
    }
}
