/*
 * Draws the speed test screen from state holders captured at construction, reading their values
 * again on every invoke. When the wide flag is set, it builds a row: first a gauge box, then a
 * column with a title, a two-option toggle that writes withoutVpn, three metric cards read from
 * speedState, a status line and a start or stop button acting through viewModel. Otherwise every
 * holder goes to SpeedTestCardContent inside a padded container. A width under 600 dp sets the
 * compact flag, which both paths use. Each group or node started here is closed by an endGroup
 * call, in reverse order, before Unit is returned.
 */
package app;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Composable body for the speed test screen, taking (scope, composer, changed flags) and returning
 * Unit.INSTANCE. It picks a two-column layout or delegates to SpeedTestCardContent.
 */
public final class SpeedTestScreen implements Function3 {
    /**
     * Result holder passed on to the gauge content and the narrow layout; this class never reads
     * it directly.
     */
    public final State resultState;
    /**
     * Boolean choice of testing without VPN. The toggle cells set it, and the highlighting, the
     * status text and the start action depend on it.
     */
    public final MutableState withoutVpn;
    /**
     * True while a test runs. It disables the toggle, turns the button into a stop button and
     * gates the ping highlight.
     */
    public final boolean isTesting;
    /**
     * Value passed unchanged to the gauge content and the narrow layout.
     */
    public final double reading;
    /**
     * Holds a SpeedTestState whose ping, download, upload and phase feed the metric cards and the
     * button label.
     */
    public final MutableState speedState;
    /**
     * Target of the start and stop actions. Its identity decides when those remembered actions are
     * rebuilt.
     */
    public final VpnViewModel viewModel;
    /**
     * IP string or null. Only a non-null value adds a suffix to the without-VPN status text.
     */
    public final State ipState;
    /**
     * Read only to test for null when choosing the status text in VPN mode.
     */
    public final State selectedServer;

    /**
     * Only stores the holders. ipState and selectedServer arrive as MutableState but are kept as
     * read-only State.
     */
    public SpeedTestScreen(State resultState, MutableState withoutVpn, boolean isTesting, double reading,
            MutableState speedState, VpnViewModel viewModel, MutableState ipState,
            MutableState selectedServer) {
        this.resultState = resultState;
        this.withoutVpn = withoutVpn;
        this.isTesting = isTesting;
        this.reading = reading;
        this.speedState = speedState;
        this.viewModel = viewModel;
        this.ipState = ipState;
        this.selectedServer = selectedServer;
    }

    /**
     * Arguments arrive untyped through Function3 and are cast here. A wrong argument type fails
     * with ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        VerticalAlignment centerVertically = Alignments.CenterVertically;
        HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
        // When the caller's flags leave both bits of 6 clear, the composer is asked whether scope
        // changed, and 4 (changed) or 2 (unchanged) is recorded so the check below sees a
        // decision.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // shouldExecute receives the low flag bit and whether changed & 0x13 differs from 18, a
        // value containing the unchanged marker 2 set above. When it returns false, the else
        // branch calls skipToGroupEnd instead of building the screen.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            boolean compact;
            // Compact means strictly under 600 dp, so 599 gives true and 600 gives false. It is
            // computed before the branch because both layouts use it.
            if (Dp.compare(scope.maxWidth(), 600.0F) < 0) {
                compact = true;
            } else {
                compact = false;
            }
            // The wide flag comes from a composition local, not from the measured width. A
            // wide-flagged screen therefore takes the row layout even when it is also compact.
            boolean wide = (Boolean) composer.consume(VpnScreens.LocalWideLayout);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            if (wide) {
                // Wide screens: gauge on the left, controls and metrics on the right
                composer.startReplaceGroup(1534782610);
                // The gauge width is the smallest of 78% of the width, 380 dp, and half the height
                // left after removing 72 and 48 dp. Width 900 and height 700 give min(702, 380,
                // 290) = 290 dp.
                float widthLimit = scope.maxWidth() * 0.78F;
                Dp widthDp = new Dp(widthLimit);
                Dp maxGauge = new Dp(380.0F);
                float halfHeight = (scope.maxHeight() - 72.0F - 48.0F) * 0.5F;
                float gaugeSize = ((Dp) ComposeHelpers.minOf(widthDp, ComposeHelpers.minOf(maxGauge, new Dp(halfHeight)))).value;
                Dp maxPanel = new Dp(420.0F);
                // The panel gets the width left beside the gauge after the row's 2 x 36 dp padding
                // and 48 dp spacing, capped at 420 dp. With the numbers above,
                // min(420, 900 - 120 - 290) = 420.
                float panelRoom = scope.maxWidth() - 72.0F - 48.0F - gaugeSize;
                float panelWidth = ((Dp) ComposeHelpers.minOf(maxPanel, new Dp(panelRoom))).value;
                Modifier rootModifier = Modifiers.paddingSymmetric(Modifiers.fillMaxSize, 36.0F, 32.0F);
                VerticalAlignment top = Alignments.Top;
                // Row children sit 48 dp apart and align to the top, the same 48 dp taken out when
                // sizing the gauge and the panel.
                RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(
                        new SpacedArrangement(48.0F, true, new SpacingAlignment((byte) 2)), top, composer, 54);
                // Every layout node here follows one order. First the key hash, locals and
                // materialized modifier are read and a reusable node is started. A new node is
                // created with the factory only while inserting; otherwise the existing node is
                // reused. Then the measure policy, locals, key hash, deactivation handler and
                // modifier are set. The matching endGroup(true) follows the node's children.
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                Modifier materialized = Modifiers.materialize(composer, rootModifier);
                NodeConstructor factory = LayoutNode.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = LayoutNode.setMeasurePolicy;
                Updater.set(composer, setMeasurePolicy, rowPolicy);
                NodeSetter setLocalMap = LayoutNode.setCompositionLocalMap;
                Updater.set(composer, setLocalMap, localMap);
                NodeSetter setKeyHash = LayoutNode.setCompositeKeyHash;
                Updater.setKeyHash(composer, keyHash, setKeyHash);
                UpdateHandler initializer = LayoutNode.applyOnDeactivated;
                Updater.apply(composer, initializer);
                NodeSetter setModifier = LayoutNode.setModifier;
                Updater.set(composer, setModifier, materialized);
                // The gauge box is gaugeSize wide, with its content top-centred.
                // LoadingIndicatorContent draws it from the result, mode, testing flag, reading
                // and speed holders.
                Modifier gaugeModifier = ComposeHelpers.withEmptyModifier(Modifiers.width(gaugeSize));
                BiasAlignment topCenter = Alignments.TopCenter;
                boolean testing = isTesting;
                MutableState speedState = this.speedState;
                LoadingIndicatorContent gaugeContent = new LoadingIndicatorContent(resultState, withoutVpn, testing, reading, speedState, (byte) 1);
                Modifiers.box(gaugeModifier, topCenter, ComposableLambdas.composableLambda(-722529411, gaugeContent, composer), composer,
                        3120, 4);
                // The control column is panelWidth wide, with children stacked from the top and
                // aligned to the start. It stays open until the endGroup(true) just before the row
                // closes.
                Modifier panelModifier = Modifiers.width(panelWidth);
                ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start,
                        composer, 0);
                int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
                Modifier columnMaterialized = Modifiers.materialize(composer, panelModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, columnPolicy);
                Updater.set(composer, setLocalMap, columnLocalMap);
                Updater.setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, initializer);
                Updater.set(composer, setModifier, columnMaterialized);
                // Page title, then a 20 dp gap before the toggle.
                ComposeHelpers.PageTitle("\u0421\u043a\u043e\u0440\u043e\u0441\u0442\u044c", composer, 6);
                Units.spacer(composer, Modifiers.height(modifier, 20.0F));
                // The toggle track spans the column, clipped to 12 dp corners, with a surface
                // background and 3 dp inner padding. Its cells use 9 dp corners so they fit inside
                // it.
                Modifier toggleClip = Modifiers.clip(Modifiers.fillMaxWidth(modifier, 1.0F), Shapes.RoundedCornerShape(12.0F));
                Modifier toggleModifier = Modifiers.padding(Modifiers.background(AppColors.surface, toggleClip), 3.0F);
                RowMeasurePolicy togglePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically,
                        composer, 0);
                int toggleKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap toggleLocalMap = composer.currentCompositionLocalMap();
                Modifier toggleMaterialized = Modifiers.materialize(composer, toggleModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, setMeasurePolicy, togglePolicy);
                Updater.set(composer, setLocalMap, toggleLocalMap);
                Updater.setKeyHashAndApply(toggleKeyHash, composer, setKeyHash, composer, initializer);
                Updater.set(composer, setModifier, toggleMaterialized);
                // Replace group around the option loop, closed by the endGroup(false) right after
                // the loop.
                composer.startReplaceGroup(346031230);
                // Two options in fixed order. The first carries false for withoutVpn, the second
                // true.
                ValuePair[] options = new ValuePair[2];
                Boolean viaVpn = Boolean.FALSE;
                options[0] = new ValuePair(viaVpn, "\u0427\u0435\u0440\u0435\u0437 VPN");
                Boolean direct = Boolean.TRUE;
                options[1] = new ValuePair(direct, "\u0411\u0435\u0437 VPN");
                Iterator iterator = CollectionsKt.listOf(options).iterator();
                EmptySlot emptySlot;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    // emptySlot is assigned before the exit test, so it is always set after the
                    // loop, where the start and stop actions also compare against it.
                    emptySlot = Slots.EMPTY;
                    if (!hasNext) {
                        break;
                    }
                    ValuePair option = (ValuePair) iterator.next();
                    boolean optionWithoutVpn = (Boolean) option.first;
                    String label = (String) option.second;
                    // Each cell takes an equal weight share of the track's width.
                    Modifier cellClip = Modifiers.clip(new WeightModifier(1.0F, true), Shapes.RoundedCornerShape(9.0F));
                    // The cell whose option equals the current withoutVpn value gets the accent
                    // background. Its label below also switches to the on-accent color and
                    // semibold weight.
                    Modifier cellBackground = Modifiers.background(
                            ((Boolean) withoutVpn.getValue()).booleanValue() == optionWithoutVpn ? AppColors.accent
                                    : AppColors.surface,
                            cellClip);
                    // Cells are clickable only while no test runs, so the toggle cannot change the
                    // mode during a test.
                    boolean enabled = !testing;
                    RoleValue role = new RoleValue(4);
                    // The click action is remembered per cell and built from the option value and
                    // withoutVpn. It is rebuilt only when the option value differs from the last
                    // composition or the slot is still empty.
                    boolean optionChanged = composer.changed(optionWithoutVpn);
                    Object selectAction = composer.rememberedValue();
                    if (optionChanged || selectAction == emptySlot) {
                        selectAction = new BooleanStateSetter(optionWithoutVpn, withoutVpn, (byte) 0);
                        composer.updateRememberedValue(selectAction);
                    }
                    Modifier cellModifier = Modifiers.paddingAxes(
                            Modifiers.clickable(cellBackground, enabled, null, role, (Function0) selectAction, 10), 0.0F,
                            10.0F, 1);
                    BoxMeasurePolicy cellPolicy = Boxes.boxMeasurePolicy(Alignments.Center, false);
                    int cellKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap cellLocalMap = composer.currentCompositionLocalMap();
                    Modifier cellMaterialized = Modifiers.materialize(composer, cellModifier);
                    NodeConstructor cellFactory = LayoutNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(cellFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, cellPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, cellLocalMap);
                    Updater.setKeyHash(composer, cellKeyHash, LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, cellMaterialized);
                    // The label is 14 sp. Its color and weight follow the same selection test as
                    // the cell background.
                    Texts.text(label, null,
                            ((Boolean) withoutVpn.getValue()).booleanValue() == optionWithoutVpn ? AppColors.onAccent
                                    : AppColors.secondaryText,
                            Units.sp(14),
                            ((Boolean) withoutVpn.getValue()).booleanValue() == optionWithoutVpn ? FontWeight.SemiBold
                                    : FontWeight.Normal,
                            null, 0L, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245674);
                    // Closes this cell's node; the loop opens and closes one node per option.
                    composer.endGroup(true);
                }
                // Closes the loop's replace group. The next endGroup(true) closes the toggle track
                // row.
                composer.endGroup(false);
                composer.endGroup(true);
                Units.spacer(composer, Modifiers.height(modifier, 16.0F));
                // Metric row: three cards spaced 10 dp apart and centred vertically, with no extra
                // modifier.
                RowMeasurePolicy metricsPolicy = RowPolicies.rowMeasurePolicy(
                        new SpacedArrangement(10.0F, true, new SpacingAlignment((byte) 1)), centerVertically, composer, 6);
                int metricsKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap metricsLocalMap = composer.currentCompositionLocalMap();
                Modifier metricsMaterialized = Modifiers.materialize(composer, modifier);
                NodeConstructor metricsFactory = LayoutNode.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(metricsFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, LayoutNode.setMeasurePolicy, metricsPolicy);
                Updater.set(composer, LayoutNode.setCompositionLocalMap, metricsLocalMap);
                Updater.setKeyHash(composer, metricsKeyHash, LayoutNode.setCompositeKeyHash);
                Updater.apply(composer, LayoutNode.applyOnDeactivated);
                Updater.set(composer, LayoutNode.setModifier, metricsMaterialized);
                // Ping shows its value only when positive. For example, 35 shows "35" and 0 shows
                // the dash.
                int ping = ((SpeedTestState) speedState.getValue()).ping;
                String dash = "\u2014";
                String pingText = ping > 0 ? String.valueOf(((SpeedTestState) speedState.getValue()).ping) : "\u2014";
                boolean pingActive;
                // Ping is highlighted only while a test runs and the phase is Ping.
                if (testing && ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Ping) {
                    pingActive = true;
                } else {
                    pingActive = false;
                }
                MetricViews.metricCard("\u041f\u0438\u043d\u0433", pingText, "\u043c\u0441", pingActive,
                        MetricDefaults.modifier(), compact, composer, 390);
                // Download and upload show a compact formatted number when above zero and the dash
                // otherwise. Each is highlighted while the phase is Down or Up respectively.
                String downloadText = ((SpeedTestState) speedState.getValue()).download > 0.0
                        ? ComposeHelpers.formatCompact(((SpeedTestState) speedState.getValue()).download)
                        : "\u2014";
                boolean downloadActive = ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Down;
                MetricViews.metricCard("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430", downloadText,
                        "\u041c\u0431\u0438\u0442/\u0441", downloadActive, MetricDefaults.modifier(), compact, composer, 390);
                String uploadText = ((SpeedTestState) speedState.getValue()).upload > 0.0
                        ? ComposeHelpers.formatCompact(((SpeedTestState) speedState.getValue()).upload)
                        : dash;
                boolean uploadActive = ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Up;
                MetricViews.metricCard("\u041e\u0442\u0434\u0430\u0447\u0430", uploadText,
                        "\u041c\u0431\u0438\u0442/\u0441", uploadActive, MetricDefaults.modifier(), compact, composer, 390);
                // Closes the metric row node.
                composer.endGroup(true);
                Units.spacer(composer, Modifiers.height(modifier, 12.0F));
                String noIp = "";
                String status;
                // The compact and wide status texts differ. In both, the IP suffix is added only
                // when ipState holds a non-null value. With VPN mode selected, no selected server
                // (VPN off) picks the second text.
                if (compact) {
                    // Compact texts append the IP on the same line after ", IP ". Wide texts put
                    // it on a new line after a label.
                    if ((Boolean) withoutVpn.getValue()) {
                        String ip = (String) ipState.getValue();
                        status = "\u041d\u0430\u043f\u0440\u044f\u043c\u0443\u044e, \u0431\u0435\u0437 VPN"
                                .concat(ip != null ? ", IP ".concat(ip) : noIp);
                    } else if ((PeerStatus) selectedServer.getValue() == null) {
                        status = "VPN \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d \u2014 \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e";
                    } else {
                        status = "\u0427\u0435\u0440\u0435\u0437 VPN";
                    }
                } else if ((Boolean) withoutVpn.getValue()) {
                    String ip = (String) ipState.getValue();
                    status = "\u0411\u0435\u0437 VPN, \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e \u0447\u0435\u0440\u0435\u0437 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430"
                            .concat(ip != null ? "\n\u0412\u0430\u0448 IP: ".concat(ip) : noIp);
                } else if ((PeerStatus) selectedServer.getValue() == null) {
                    status = "VPN \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0438\u0434\u0451\u0442 \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e";
                } else {
                    status = "\u0427\u0435\u0440\u0435\u0437 VPN";
                }
                Texts.text(status, null, AppColors.secondaryText, Units.spOf(13.5), null, null, 0L,
                        new TextAlignment(5), 0L, 0, false, 2, 0, null, composer, 24576, 24576, 244714);
                Units.spacer(composer, Modifiers.height(modifier, 24.0F));
                // While testing, the button stops the test; otherwise it starts one. Each case
                // sits in its own replace group with a distinct key.
                if (testing) {
                    composer.startReplaceGroup(1143401892);
                    // The stop action is rebuilt only when viewModel is a different instance or
                    // the slot is still empty.
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object stopAction = composer.rememberedValue();
                    if (viewModelChanged || stopAction == emptySlot) {
                        stopAction = new SpeedTestStopAction(viewModel, (byte) 7);
                        composer.updateRememberedValue(stopAction);
                    }
                    ComposeHelpers.PrimaryButton("\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c", false,
                            (Function0) stopAction, composer, 6, 2);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1143403781);
                    // The start label switches to its second text once the phase is Done.
                    String buttonLabel = ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Done
                            ? "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437"
                            : "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c";
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object startAction = composer.rememberedValue();
                    // The start action captures viewModel and the withoutVpn holder itself, not
                    // its current value. It is rebuilt only for a new viewModel instance or an
                    // empty slot.
                    if (viewModelChanged || startAction == emptySlot) {
                        startAction = new SpeedTestStartAction(viewModel, withoutVpn, (byte) 3);
                        composer.updateRememberedValue(startAction);
                    }
                    ComposeHelpers.PrimaryButton(buttonLabel, false, (Function0) startAction, composer, 0, 2);
                    composer.endGroup(false);
                }
                // Closes the control column, then the root row, then the wide replace group.
                composer.endGroup(true);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-365989454);
                // The narrow layout passes all state to SpeedTestCardContent, which lays it out in
                // a single centered column.
                ComposeHelpers.ScaffoldContainer(Modifiers.paddingAxes(modifier, 24.0F, 0.0F, 2), centerHorizontally, null,
                        ComposableLambdas.composableLambda(1677519109,
                                new SpeedTestCardContent(compact, isTesting, viewModel, withoutVpn, resultState, reading,
                                        speedState, ipState, selectedServer),
                                composer),
                        composer, 3126, 4);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit is returned on every path, since Function3 must produce an Object.
        return Unit.INSTANCE;
    }
}
