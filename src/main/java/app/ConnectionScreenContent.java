/*
 * Renders the connection screen inside a box-with-constraints scope and keeps all its inputs as
 * captured fields. In the wide branch it emits a padded row by hand. One side holds the connection
 * hero. The other is a column of fixed width holding a status pill, a title, a subtitle, an
 * optional game panel, a box with traffic stats or plan details, and an optional refresh button.
 * Otherwise it hands the captured values, plus a narrow flag and hero size derived from the
 * available width, to ConnectionStatusScreen inside a scaffold container. The toggle and
 * game-switch callbacks are cached in composer slots and rebuilt only when their inputs change.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Triple;

/**
 * Content lambda for the connection screen. It chooses between a wide two-column layout and a
 * scaffolded layout using the wide-layout flag, and holds every state it reads.
 */
public final class ConnectionScreenContent implements Function3 {
    /**
     * Connection flags fixed at construction; connected outranks connecting in the pill, title and
     * subtitle, and connected alone switches the box from plan details to traffic stats.
     */
    public final boolean isConnecting;
    public final boolean isConnected;
    public final VpnViewModel vm;
    /**
     * Read only to pull a start time out of a ConnectedState for the hero.
     */
    public final MutableState connectionState;
    /**
     * Handed unchanged to the game device panel in the wide branch, and to ConnectionStatusScreen
     * otherwise.
     */
    public final Function0 onReconnect;
    /**
     * Captured by the toggle action together with both flags and the view model.
     */
    public final Function0 onStart;
    /**
     * Game state decides whether the game panel shows and whether game mode colours the pill and
     * subtitle; plan and traffic states feed the pill text, plan box, refresh button and the two
     * stats.
     */
    public final State gameState;
    public final State planState;
    public final State trafficState;

    public ConnectionScreenContent(boolean isConnecting, boolean isConnected, VpnViewModel vm,
                                    Function0 onStart, MutableState connectionState, MutableState gameState,
                                    Function0 onReconnect, MutableState planState, MutableState trafficState) {
        this.isConnecting = isConnecting;
        this.isConnected = isConnected;
        this.vm = vm;
        this.onStart = onStart;
        this.connectionState = connectionState;
        this.gameState = gameState;
        this.onReconnect = onReconnect;
        this.planState = planState;
        this.trafficState = trafficState;
    }

    @Override
    public final Object invoke(Object boxScope, Object c, Object changed) {
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) boxScope;
        Composer composer = (Composer) c;
        int dirty = (Integer) changed;
        HorizontalAlignment outerAlignment = Alignments.CenterHorizontally;
        scope.getClass();
        // When the caller passed no change information about the scope, the composer is asked, and
        // bit 4 (changed) or bit 2 (unchanged) is recorded in dirty.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(scope) ? 4 : 2;
        }
        // The body runs unless the masked bits equal exactly 18, that is, bits 16 and 2 set with
        // bit 1 clear. When it does not run, skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            boolean isNarrow;
            // Narrow means a maximum width under 640 dp; it is used only by the scaffold branch.
            if (Dp.compare(scope.maxWidth(), 640.0f) < 0) {
                isNarrow = true;
            } else {
                isNarrow = false;
            }
            // Three steps, e.g. a width of 500 gives 176, a width of 600 gives 206 (narrow but not
            // under 540), and a width of 700 gives 252.
            float heroSize = Dp.compare(scope.maxWidth(), 540.0f) < 0 ? 176.0f : isNarrow ? 206.0f : 252.0f;
            // The wide-layout flag alone chooses the layout; the width thresholds above only feed
            // the other branch.
            boolean wideLayout = (Boolean) composer.consume(VpnScreens.LocalWideLayout);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            boolean isConnecting = this.isConnecting;
            boolean isConnected = this.isConnected;
            VpnViewModel vm = this.vm;
            Function0 onStart = this.onStart;
            MutableState connectionState = this.connectionState;
            State gameState = this.gameState;
            Function0 onReconnect = this.onReconnect;
            State planState = this.planState;
            State trafficState = this.trafficState;

            if (wideLayout) {
                composer.startReplaceGroup(-1867911986);
                // Hero width is the smallest of 60% of the width, 300, and 45% of the height left
                // after 120. For a 1000 by 700 box that is min(600, 300, (700 - 120) * 0.45 = 261)
                // = 261.
                float widthShare = scope.maxWidth() * 0.6f;
                Dp widthShareDp = new Dp(widthShare);
                Dp heroLimitDp = new Dp(300.0f);
                float heightShare = (scope.maxHeight() - 72.0f - 48.0f) * 0.45f;
                float heroWidth = ((Dp) ComposeHelpers.minOf(widthShareDp,
                        ComposeHelpers.minOf(heroLimitDp, new Dp(heightShare)))).value;
                Dp panelLimitDp = new Dp(400.0f);
                // The panel candidate is the width left beside the hero after the row's 2 x 36
                // padding and 48 spacing; it is compared with 400.
                float remainingWidth = scope.maxWidth() - 72.0f - 48.0f - heroWidth;
                // With the numbers above, the remaining width 1000 - 120 - 261 = 619 is capped to
                // 400. A 700-wide box with the same hero would leave 319, which is used as is.
                float panelWidth = ((Dp) ComposeHelpers.minOf(panelLimitDp, new Dp(remainingWidth))).value;
                Modifier rowModifier = Modifiers.paddingSymmetric(Modifiers.fillMaxSize, 36.0f, 32.0f);
                VerticalAlignment rowAlignment = Alignments.CenterVertically;
                SpacingAlignment rowAnchor = new SpacingAlignment((byte) 2);
                // Row children are spaced 48 apart and centred vertically.
                RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(48.0f, true, rowAnchor), rowAlignment, composer, 54);

                // Emit the layout node for the row with the hero card and the status column
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
                Modifier rowMaterialized = Modifiers.materialize(composer, rowModifier);
                NodeConstructor nodeConstructor = LayoutNode.constructor;
                // While inserting, a new layout node is created; on recomposition the existing
                // node is reused. The same pattern repeats for the column, the box and the stats
                // row.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                // The setters write the measure policy, composition locals, key hash and modifier
                // onto the node just opened; the setter handles are reused by the nested nodes
                // below.
                NodeSetter setMeasurePolicy = LayoutNode.setMeasurePolicy;
                Updater.set(composer, setMeasurePolicy, rowPolicy);
                NodeSetter setLocalMap = LayoutNode.setCompositionLocalMap;
                Updater.set(composer, setLocalMap, rowLocalMap);
                Integer compoundKey = rowHash;
                NodeSetter setCompoundHash = LayoutNode.setCompositeKeyHash;
                Updater.setKeyHash(composer, compoundKey, setCompoundHash);
                UpdateHandler reuseUpdate = LayoutNode.applyOnDeactivated;
                Updater.apply(composer, reuseUpdate);
                NodeSetter setModifier = LayoutNode.setModifier;
                Updater.set(composer, setModifier, rowMaterialized);

                // Only a ConnectedState carries a start time; any other phase passes null to the
                // hero.
                ConnectionState phase = (ConnectionState) connectionState.getValue();
                ConnectedState connectedPhase;
                if (phase instanceof ConnectedState) {
                    connectedPhase = (ConnectedState) phase;
                } else {
                    connectedPhase = null;
                }
                Long connectedSince = connectedPhase != null ? Long.valueOf(connectedPhase.since) : null;
                boolean gameMode;
                // Game mode only counts while connected, even if game state reports it active.
                if (isConnected && ((GameUiState) gameState.getValue()).gameModeActive) {
                    gameMode = true;
                } else {
                    gameMode = false;
                }
                // Bitwise OR makes all four change checks run every time. The action is rebuilt
                // when any of them reports a change, or when the slot still holds EMPTY on first
                // composition; otherwise the cached instance is reused.
                boolean toggleChanged = composer.changed(isConnected) | composer.changed(isConnecting)
                        | composer.changedInstance(vm) | composer.changed(onStart);
                Object toggleAction = composer.rememberedValue();
                EmptySlot empty = Slots.EMPTY;
                if (toggleChanged || toggleAction == empty) {
                    toggleAction = new ToggleConnectionAction(isConnected, isConnecting, vm, onStart, (byte) 0);
                    composer.updateRememberedValue(toggleAction);
                }
                // The hero receives the computed width, the start time or null, the connecting
                // flag, the combined game-mode flag and the cached toggle.
                ConnectionPanels.ConnectionHero(heroWidth, connectedSince, isConnecting, gameMode, (Function0) toggleAction, composer, 0);

                // The column is pinned to the panel width worked out above.
                Modifier columnModifier = Modifiers.width(panelWidth);
                ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.CenterHorizontally, composer, 0);
                int columnHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
                Modifier columnMaterialized = Modifiers.materialize(composer, columnModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, columnPolicy);
                Updater.set(composer, setLocalMap, columnLocalMap);
                Updater.setKeyHashAndApply(columnHash, composer, setCompoundHash, composer, reuseUpdate);
                Updater.set(composer, setModifier, columnMaterialized);

                // Pill precedence is game mode, then connected, then a traffic-limited plan, then a plan
                // with a unit count, then none (a null label).
                Triple pill;
                if (isConnected && ((GameUiState) gameState.getValue()).gameModeActive) {
                    pill = new Triple("Защищено · Game", new ColorBox(AppColors.gameText), new ColorBox(AppColors.gameBackground));
                } else if (isConnected) {
                    pill = new Triple("Защищено", new ColorBox(AppColors.primaryText), new ColorBox(AppColors.protectedBackground));
                } else {
                    PlanInfo plan = (PlanInfo) planState.getValue();
                    if (plan != null && plan.hasTrafficLimit()) {
                        PlanInfo limitedPlan = (PlanInfo) planState.getValue();
                        limitedPlan.getClass();
                        // Remaining traffic can be null even on a plan that reports a traffic
                        // limit.
                        Long trafficLeft = limitedPlan.getRemainingTraffic();
                        // A traffic-limited plan with no remaining traffic is formatted as 0.
                        String pillText = ComposeHelpers.formatSize(trafficLeft != null ? trafficLeft.longValue() : 0L);
                        pill = new Triple(pillText, new ColorBox(AppColors.secondaryText), new ColorBox(AppColors.neutralBackground));
                    } else {
                        PlanInfo currentPlan = (PlanInfo) planState.getValue();
                        // Reached only for a null plan or a plan without a traffic limit; only a
                        // non-null remaining count gives a label here.
                        if ((currentPlan != null ? currentPlan.getRemainingCount() : null) != null) {
                            PlanInfo countPlan = (PlanInfo) planState.getValue();
                            countPlan.getClass();
                            Integer unitsLeft = countPlan.getRemainingCount();
                            PlanInfo wordPlan = (PlanInfo) planState.getValue();
                            wordPlan.getClass();
                            Integer unitsForWord = wordPlan.getRemainingCount();
                            unitsForWord.getClass();
                            // The unit word comes from pluralize on the same count. For a count of
                            // 3 the label is "Осталось 3 " followed by that word.
                            String unitWord = Plurals.pluralize(unitsForWord);
                            String pillText = "Осталось " + unitsLeft + " " + unitWord;
                            pill = new Triple(pillText, new ColorBox(AppColors.secondaryText), new ColorBox(AppColors.neutralBackground));
                        } else {
                            pill = new Triple(null, new ColorBox(AppColors.secondaryText), new ColorBox(AppColors.neutralBackground));
                        }
                    }
                }

                // The triple is unpacked into label, text colour and background; only the label
                // can be null.
                String label = (String) pill.getFirst();
                long pillTextColor = ((ColorBox) pill.getSecond()).value;
                long pillBackground = ((ColorBox) pill.getThird()).value;
                // Each arm opens and closes its own keyed group, so a null label leaves an empty
                // group in place of the pill.
                if (label != null) {
                    composer.startReplaceGroup(-454730342);
                    long pillFontSize = Units.sp(14);
                    FontWeight pillFont = FontWeight.Medium;
                    // A 50% corner on every side turns the clipped background into a capsule,
                    // padded 14 by 7 around the text.
                    CornerPercent corner = new CornerPercent(50.0f);
                    Texts.text(label,
                            Modifiers.paddingSymmetric(Modifiers.background(pillBackground,
                                    Modifiers.clip(modifier, new RoundedShape(corner, corner, corner, corner))), 14.0f, 7.0f),
                            pillTextColor, pillFontSize, pillFont, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597440, 0, 262056);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-454531415);
                    composer.endGroup(false);
                }

                Units.spacer(composer, Modifiers.height(modifier, 18.0f));

                // Connected takes precedence over connecting, and neither gives the idle title.
                String title;
                if (isConnected) {
                    title = "Подключено";
                } else {
                    if (isConnecting) {
                        title = "Подключаюсь";
                    } else {
                        title = "Не подключено";
                    }
                }
                long titleColor = AppColors.primaryText;
                long titleSize = Units.sp(32);
                FontWeight titleWeight = FontWeight.Bold;
                long letterSpacing = Units.spOf(-0.8);
                long lineHeight = Units.sp(36);

                Texts.text(title, null, titleColor, titleSize, titleWeight, null, letterSpacing, null, lineHeight, 0,
                        false, 1, 0, null, composer, 1597440, 24624, 243370);

                Units.spacer(composer, Modifiers.height(modifier, 8.0f));

                // Same precedence as the pill: game mode first, then connected, then connecting,
                // then the idle prompt.
                String subtitle;
                if (isConnected && ((GameUiState) gameState.getValue()).gameModeActive) {
                    subtitle = "Всё работает, игры — в игровом режиме";
                } else {
                    if (isConnected) {
                        subtitle = "Всё работает";
                    } else {
                        if (isConnecting) {
                            subtitle = "Секунду, выбираю сервер";
                        } else {
                            subtitle = "Нажмите «Старт»";
                        }
                    }
                }
                Texts.text(subtitle, null, AppColors.secondaryText, Units.sp(17), null, null, 0L, null,
                        Units.sp(24), 0, false, 0, 0, null, composer, 24576, 48, 260074);

                Units.spacer(composer, Modifiers.height(modifier, 32.0f));

                // The game panel and its 10 spacer appear only when game mode is available,
                // whatever the connection state.
                if (((GameUiState) gameState.getValue()).available) {
                    composer.startReplaceGroup(-453802977);
                    GameUiState game = (GameUiState) gameState.getValue();

                    boolean vmChanged = composer.changedInstance(vm);
                    Object onGameToggle = composer.rememberedValue();
                    // The game toggle is rebuilt only when the view model instance changes or the
                    // slot is still empty.
                    if (vmChanged || onGameToggle == empty) {
                        onGameToggle = new GameModeSwitch(vm, (byte) 1);
                        composer.updateRememberedValue(onGameToggle);
                    }

                    ConnectionPanels.GameDevicePanel(game, false, onReconnect, (Function1) onGameToggle, composer, 48);

                    Units.spacer(composer, Modifiers.height(modifier, 10.0f));

                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-453670359);

                    composer.endGroup(false);
                }

                // The box fills the width, is at least 96 tall and centres whatever it shows.
                Modifier boxModifier = Modifiers.heightIn(Modifiers.fillMaxWidth(modifier, 1.0f), 96.0f, Float.NaN);
                BoxMeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.Center, false);

                int boxHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
                Modifier boxMaterialized = Modifiers.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, boxPolicy);
                Updater.set(composer, setLocalMap, boxLocalMap);
                Updater.setKeyHashAndApply(boxHash, composer, setCompoundHash, composer, reuseUpdate);
                Updater.set(composer, setModifier, boxMaterialized);

                // When connected, the box shows traffic stats. Otherwise it shows the traffic-left
                // panel, a card for any other plan, or an empty group.
                if (isConnected) {
                    composer.startReplaceGroup(432332043);
                    SpacingAlignment statsAnchor = new SpacingAlignment((byte) 1);
                    RowMeasurePolicy statsPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(10.0f, true, statsAnchor),
                            Alignments.Top, composer, 6);

                    // The stats row is another layout node placed inside the box, with its two
                    // stats spaced 10 apart.
                    int statsHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap statsLocalMap = composer.currentCompositionLocalMap();
                    Modifier statsMaterialized = Modifiers.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, setMeasurePolicy, statsPolicy);
                    Updater.set(composer, setLocalMap, statsLocalMap);
                    Updater.setKeyHashAndApply(statsHash, composer, setCompoundHash, composer, reuseUpdate);
                    Updater.set(composer, setModifier, statsMaterialized);
                    // Both stats read the current traffic value each time they compose, and pass
                    // the byte counts through formatBitrate.
                    ConnectionPanels.trafficStat("Загрузка", ComposeHelpers.formatBitrate(((TrafficStats) trafficState.getValue()).downBytes), "↓",
                            RowScope.weighted(), composer, 390);
                    ConnectionPanels.trafficStat("Отдача", ComposeHelpers.formatBitrate(((TrafficStats) trafficState.getValue()).upBytes), "↑",
                            RowScope.weighted(), composer, 390);

                    // The first call closes the stats row node and the second closes the replace
                    // group opened for the connected arm.
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    // A plan with a traffic limit gets the traffic-left panel. Any other non-null
                    // plan gets a card whose content reads planState. A null plan leaves an empty
                    // group.
                    PlanInfo plan = (PlanInfo) planState.getValue();
                    if (plan != null && plan.hasTrafficLimit()) {
                        composer.startReplaceGroup(432340969);
                        PlanInfo limitedPlan = (PlanInfo) planState.getValue();
                        limitedPlan.getClass();
                        ConnectionPanels.trafficLeftPanel(limitedPlan, false, composer, 48);
                        composer.endGroup(false);
                    } else if ((PlanInfo) planState.getValue() != null) {
                        composer.startReplaceGroup(432343597);
                        ComposeHelpers.Card(null,
                                ComposableLambdas.composableLambda(14033717, new StateContent(planState, (byte) 5), composer),
                                composer, 48);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(518649551);
                        composer.endGroup(false);
                    }
                }
                // Closes the box node opened before the branch.
                composer.endGroup(true);

                // The refresh button appears only when a plan value is present. Both arms open a group
                // that is closed once below.
                if ((PlanInfo) planState.getValue() != null) {
                    composer.startReplaceGroup(816699009);

                    // The refresh button gets the view model and a padded modifier.
                    ConnectionPanels.refreshButton(vm, Modifiers.paddingSides(modifier, 0.0f, 12.0f, 0.0f, 13), composer, 56);
                } else {
                    composer.startReplaceGroup(-452096055);
                }
                composer.endGroup(false);

                // The column node, then the row node, then the wide-branch replace group are
                // closed, in the reverse order of their openings.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // The narrow flag and hero size computed from the width are used only on this
                // path.
                composer.startReplaceGroup(1463892185);
                ComposeHelpers.ScaffoldContainer(Modifiers.paddingAxes(modifier, 22.0f, 0.0f, 2), outerAlignment, null,
                        ComposableLambdas.composableLambda(1219226625,
                                new ConnectionStatusScreen(isNarrow, heroSize, isConnecting, isConnected, vm, onStart,
                                        onReconnect, gameState, planState, connectionState, trafficState),
                                composer),
                        composer, 3126, 4);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
