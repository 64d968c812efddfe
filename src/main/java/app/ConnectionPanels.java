/*
 * Draws the VPN tab's building blocks as static composables, each emitting one row or column,
 * mostly on the shared rounded panel modifier. State and callbacks come from the caller, except in
 * refreshButton, which collects the refreshing flag and remembers its own action. All text goes
 * through one helper that fixes every style argument except content, colour, size and weight.
 */
package app;

import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The VPN tab's own composables: the round Start/Stop button, the game panel, the traffic figures,
 * the plan panel and the plan's controls.
 */
public final class ConnectionPanels {
    private static final EmptyModifier NONE = EmptyModifier.INSTANCE;

    private static void text(String text, long color, int sp, FontWeight weight, Composer composer) {
        Texts.text(text, null, color, Units.sp(sp), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0xF000);
    }

    /**
     * Clips to an 18-radius rounded shape, fills with the bar background, then pads, so the
     * padding lies inside the coloured area.
     */
    private static Modifier panel(Modifier modifier, float padding) {
        return Modifiers.padding(Modifiers.background(ColorPalette.navBarBackground, Modifiers.clip(modifier, Shapes.RoundedCornerShape(18.0f))), padding);
    }

    /**
     * The round button, [size] dp across: "Старт" while stopped, "Стоп" while connecting or
     * connected, then with the time since [since] (ms) and the game mode.
     */
    public static void ConnectionHero(float size, Long since, boolean connecting, boolean game, Function0 onToggle, Composer composer, int changed) {
        // The fill follows the state: connected (since set) uses the accent, connecting without
        // since uses the selected-tab colour, and stopped uses the bar background.
        long color = since != null ? AppColors.accent : connecting ? ColorPalette.selectedTab : ColorPalette.navBarBackground;
        Modifier circle = Modifiers.background(color, Modifiers.clip(Modifiers.size(NONE, size), Shapes.CircleShape));
        // The whole circle is the click target and calls onToggle.
        Modifier button = Modifiers.clickable(circle, false, null, new RoleValue(0), onToggle, 11);
        long textColor = since != null ? ColorPalette.background : ColorPalette.textPrimary;
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.center, Alignments.CenterHorizontally, composer, 0), button, () -> {
            // Buttons narrower than 200 dp use 26 sp for the label, and wider ones use 32 sp.
            text(since != null || connecting ? "Стоп" : "Старт", textColor, size < 200.0f ? 26 : 32, FontWeight.Bold, composer);
            // The timer text sits inside its own replace group and is present only while since is
            // set.
            composer.startReplaceGroup(-1519236180);
            if (since != null) {
                // Elapsed time is clamped at zero if since lies ahead of the clock. It is read
                // only when this content is composed, so the shown time advances only on
                // recomposition.
                long seconds = Math.max(0L, System.currentTimeMillis() - since) / 1000L;
                // An hour or more shows h:mm:ss, for example 3725 s gives 1:02:05; less than an
                // hour shows mm:ss, for example 125 s gives 02:05.
                String time = seconds >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                        : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
                text(game ? time + " · Game" : time, textColor, 15, FontWeight.Normal, composer);
            }
            composer.endGroup(false);
        });
    }

    /**
     * The game mode: a switch, how many chosen games are installed, and while connected with game
     * mode on but not yet routed, a button that reconnects.
     */
    public static void GameDevicePanel(GameUiState state, boolean compact, Function0 onReconnect, Function1 onToggle, Composer composer, int changed) {
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0),
                panel(Modifiers.fillMaxWidth(NONE, 1.0f), compact ? 4.0f : 8.0f), () -> {
            // A count of 0 or below uses the no-games text instead of the number, and an active
            // game mode prefixes it.
            String games = state.selectedCount > 0 ? "игр на устройстве: " + state.selectedCount : "игр на устройстве нет";
            ComposeHelpers.SwitchRow("Игровой режим", state.gameModeActive ? "Работает, " + games : games, state.gameEnabled,
                    AppColors.accent, onToggle, composer, 0, 0);
            composer.startReplaceGroup(-1519236181);
            // The connection is read directly from VpnStates.state's current value rather than
            // collected, unlike the game state passed in.
            if (state.gameEnabled && !state.gameModeActive && VpnStates.state.getValue() instanceof ConnectedState) {
                ComposeHelpers.SecondaryButton("Переподключить", 0L, onReconnect, composer, 6, 2);
            }
            composer.endGroup(false);
        });
    }

    /** One traffic figure: the arrow and label over the value. */
    public static void trafficStat(String label, String value, String arrow, Modifier modifier, Composer composer, int changed) {
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0), panel(modifier, 14.0f), () -> {
            text(arrow + " " + label, ColorPalette.textSecondary, 13, FontWeight.Normal, composer);
            text(value, ColorPalette.textPrimary, 20, FontWeight.Bold, composer);
        });
    }

    /** The traffic left under a plan's limit. */
    public static void trafficLeftPanel(PlanInfo plan, boolean compact, Composer composer, int changed) {
        // A null remaining amount is shown as formatSize(0).
        Long left = plan.getRemainingTraffic();
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0),
                panel(Modifiers.fillMaxWidth(NONE, 1.0f), compact ? 16.0f : 20.0f), () -> {
            text("Осталось трафика", ColorPalette.textSecondary, 14, FontWeight.Normal, composer);
            text(ComposeHelpers.formatSize(left != null ? left : 0L), ColorPalette.textPrimary, compact ? 26 : 30, FontWeight.Bold, composer);
        });
    }

    /** The plan's control: fetch the subscription again. */
    public static void refreshButton(VpnViewModel vm, Modifier modifier, Composer composer, int changed) {
        boolean refreshing = (Boolean) StateCollector.collectState(vm.isRefreshing, composer).getValue();
        // The refresh action is created once without keys, so it keeps the vm of the first
        // composition.
        Object remembered = composer.rememberedValue();
        if (remembered == Slots.EMPTY) {
            remembered = new ToggleConnectionAction(false, false, vm, null, (byte) 2);
            composer.updateRememberedValue(remembered);
        }
        Function0 refresh = (Function0) remembered;
        UiTree.emit(composer, ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.CenterHorizontally, composer, 0),
                Modifiers.fillMaxWidth(modifier, 1.0f),
                () -> ComposeHelpers.SecondaryButton(refreshing ? "Обновляю…" : "Обновить подписку", 0L, refresh, composer, 6, 2));
    }
}
