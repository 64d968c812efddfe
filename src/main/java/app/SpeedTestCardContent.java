/*
 * Emits the card by calling the composer by hand: each layout node is started, created or reused,
 * configured and ended in place, and its children are emitted between those steps. The title sits
 * alone in a padded, centred column node, and the option card, result box, metric column, status
 * text and button follow it in the caller's column scope. The option click handlers are built with
 * the withoutVpn holder and their option's boolean, and the start action reads withoutVpn when a
 * test begins. The speed, IP and server holders are only read here, so their new values show on
 * the next pass that runs the body.
 */
package app;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;

/**
 * Composable body of the speed test card: a caption, a choice between two network modes, the
 * result area, three metric rows, a status line and a start or stop button. The compact flag
 * shrinks the paddings, spacers and result height.
 */
public final class SpeedTestCardContent implements ComposableLambda {
    public final boolean compact;
    /**
     * Captured once at construction, it disables the options, picks the stop button over the start
     * button and gates the ping row's active mark, so this body does not see the running state
     * change on its own.
     */
    public final boolean testing;
    public final VpnViewModel viewModel;
    public final MutableState withoutVpn;
    /**
     * Like reading, this is handed only to the result box content below; no other part of this
     * body reads either.
     */
    public final State resultState;
    public final double reading;
    /**
     * Read for the three metric values, their active marks and the button label; this body never
     * writes it.
     */
    public final MutableState speedState;
    public final State ipState;
    public final State selectedServer;

    /**
     * Stores the nine values as given; none is checked for null here.
     */
    public SpeedTestCardContent(boolean compact, boolean testing, VpnViewModel viewModel, MutableState withoutVpn, State resultState, double reading, MutableState speedState, State ipState, State selectedServer) {
        this.compact = compact;
        this.testing = testing;
        this.viewModel = viewModel;
        this.withoutVpn = withoutVpn;
        this.resultState = resultState;
        this.reading = reading;
        this.speedState = speedState;
        this.ipState = ipState;
        this.selectedServer = selectedServer;
    }

    /**
     * The third argument carries the change flags. The body is skipped and the previous output
     * kept when the flags show nothing changed.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The three arguments arrive untyped; a wrong type throws a ClassCastException here,
        // before any node is opened.
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // alignStart is fetched once and shared by the card column and the metric column, while
        // the title column uses centring instead.
        HorizontalAlignment alignStart = Alignments.Start;
        // Dereferences scope, so a null scope throws here rather than inside the layout calls.
        scope.getClass();
        // The scope's bits are still zero when the caller has not compared it. Mark it 4 if the
        // composer sees a new instance, 2 if it is the same.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(scope) ? 4 : 2;
        }
        // The body can be skipped only when (changed & 0x13) is exactly 18 and bit 0 does not
        // force a run. Any other combination recomposes.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // Reached when the skip test fails. Example: changed 20 (scope marked new) masks with
            // 0x13 to 16, not 18, so this body runs; changed 18 with bit 0 clear masks to 18 and
            // goes to skipToGroupEnd instead.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier fillMaxWidth = Modifiers.fillMaxWidth(modifier, 1.0F);
            // This one local chooses all the compact sizes below: padding 8 or 20, spacers 10 or
            // 14 and 8 or 16, result height 210 or 300, and bottom spacer 12 or 16.
            boolean compact = this.compact;
            // The second padding argument is 8 when compact and 20 otherwise; the other sides get
            // 0.
            Modifier paddedModifier = Modifiers.paddingSides(fillMaxWidth, 0.0F, compact ? 8.0F : 20.0F, 0.0F, 13);
            HorizontalAlignment alignCenter = Alignments.CenterHorizontally;
            VerticalArrangement top = Arrangements.top;
            // The title column stacks from the top and centres horizontally, so a title narrower
            // than the padded width sits in the middle.
            MeasurePolicy columnMeasurePolicy = ColumnPolicies.columnMeasurePolicy(top, alignCenter, composer, 48);
            // Long.hashCode folds the 64-bit key hash to an int by xoring its two halves, and the
            // result is written to the node through setKeyHash below.
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentLocals = composer.currentCompositionLocalMap();
            // The modifier is materialized before the node starts, so the node receives the
            // resolved chain in the setter below.
            Modifier materializedModifier = Modifiers.materialize(composer, paddedModifier);
            ComposeUiNode.companion.getClass();
            NodeConstructor constructor = LayoutNode.constructor;
            composer.startReusableNode();
            // Every emitted node follows the same order: start a reusable node, create it on first
            // insertion or reuse it otherwise, then set the measure policy, locals, key hash,
            // apply action and modifier, and close with end(true). Reordering these breaks the
            // match with earlier passes.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Held in locals because the card node below writes through the same setters.
            NodeSetter setMeasurePolicy = LayoutNode.setMeasurePolicy;
            Updater.set(composer, setMeasurePolicy, columnMeasurePolicy);
            NodeSetter setLocals = LayoutNode.setCompositionLocalMap;
            Updater.set(composer, setLocals, currentLocals);
            NodeSetter setKeyHash = LayoutNode.setCompositeKeyHash;
            Updater.setKeyHash(composer, compositeKeyHash, setKeyHash);
            UpdateHandler applyAction = LayoutNode.applyOnDeactivated;
            Updater.apply(composer, applyAction);
            NodeSetter setModifier = LayoutNode.setModifier;
            Updater.set(composer, setModifier, materializedModifier);
            // The title is the only child of this column, so only it gets the padding chosen above
            // and the centring.
            ComposeHelpers.PageTitle("\u0421\u043a\u043e\u0440\u043e\u0441\u0442\u044c", composer, 6);
            // Closes the title column; from here on, nodes are emitted into the caller's column
            // scope, outside that padding.
            composer.endGroup(true);
            Units.spacer(composer, Modifiers.height(modifier, compact ? 10.0F : 14.0F));
            // The chain runs width, clip, background, padding: the background fills only the
            // 12-radius rounded shape, and the 3 of padding insets the options inside the coloured
            // area.
            Modifier clipped = Modifiers.clip(Modifiers.fillMaxWidth(modifier, 1.0F), Shapes.RoundedCornerShape(12.0F));
            Modifier cardModifier = Modifiers.padding(Modifiers.background(Palette.surface, clipped), 3.0F);
            // The card stacks its options from the top and aligns them to the start.
            MeasurePolicy cardMeasurePolicy = ColumnPolicies.columnMeasurePolicy(top, alignStart, composer, 0);
            int cardKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap cardLocals = composer.currentCompositionLocalMap();
            Modifier cardMaterialized = Modifiers.materialize(composer, cardModifier);
            // The card node is started before the options loop, so each option node becomes its
            // child.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, cardMeasurePolicy);
            Updater.set(composer, setLocals, cardLocals);
            // Same steps as the title node, with the key hash and apply action written in one
            // call; the setters fetched for the title node are reused.
            Updater.setKeyHashAndApply(cardKeyHash, composer, setKeyHash, composer, applyAction);
            Updater.set(composer, setModifier, cardMaterialized);
            // The options loop gets its own replace group, closed by end(false) after the loop.
            // Its slots then stay apart from the nodes around it.
            composer.startReplaceGroup(995781393);
            // The false option is emitted first and the true option second, so the through-VPN
            // choice comes before the direct one.
            ValuePair[] options = new ValuePair[2];
            Boolean viaVpn = Boolean.FALSE;
            options[0] = new ValuePair(viaVpn, "\u0427\u0435\u0440\u0435\u0437 VPN");
            Boolean direct = Boolean.TRUE;
            options[1] = new ValuePair(direct, "\u0411\u0435\u0437 VPN");
            // Each pair holds the boolean that withoutVpn must equal for that option to be selected,
            // plus its label.
            Iterator iterator = ArraysKt.asList(options).iterator();
            boolean testing;
            MutableState withoutVpn;
            EmptySlot emptyMarker;
            // These fields are read before the exit check. That way testing, withoutVpn and
            // emptyMarker are assigned even if the list were empty, and the code after the loop
            // uses them.
            while (true) {
                boolean hasNext = iterator.hasNext();
                testing = this.testing;
                withoutVpn = this.withoutVpn;
                emptyMarker = Slots.EMPTY;
                if (!hasNext) {
                    break;
                }
                ValuePair option = (ValuePair) iterator.next();
                // The casts match the two pairs built above: a Boolean first and a String second.
                boolean optionWithoutVpn = (Boolean) option.first;
                String optionLabel = (String) option.second;
                // Each option gets weight 1; its 9 radius equals the card's 12 less the card's 3
                // padding.
                Modifier optionClip = Modifiers.clip(new WeightModifier(1.0F, true), Shapes.RoundedCornerShape(9.0F));
                // An option is highlighted when the current withoutVpn value equals its boolean. The
                // same test picks the text colour and weight below.
                Modifier optionBackground = Modifiers.background(((Boolean) withoutVpn.getValue()).booleanValue() == optionWithoutVpn ? Palette.selected : Palette.surface, optionClip);
                // The options cannot be clicked while a test is running, so the mode cannot change
                // in the middle of a measurement.
                boolean clickEnabled = !testing;
                RoleValue role = new RoleValue(4);
                // rememberedValue returns what this slot stored on the previous pass. A new click
                // handler is built only on first composition (EMPTY) or when the option's boolean
                // changed.
                boolean changedChoice = composer.changed(optionWithoutVpn);
                Object onClick = composer.rememberedValue();
                if (changedChoice || onClick == emptyMarker) {
                    // The handler is built from the option's boolean and the withoutVpn holder.
                    onClick = new BooleanStateSetter(optionWithoutVpn, withoutVpn, (byte) 1);
                    composer.updateRememberedValue(onClick);
                }
                // Padding is added after clickable, so the 10 of padding lies inside the
                // clickable, coloured area.
                Modifier optionModifier = Modifiers.paddingAxes(Modifiers.clickable(optionBackground, clickEnabled, null, role, (Function0) onClick, 10), 0.0F, 10.0F, 1);
                // The label is centred within its option.
                BoxMeasurePolicy boxMeasurePolicy = Boxes.maybeCachedBoxMeasurePolicy(Alignments.Center, false);
                int optionKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap optionLocals = composer.currentCompositionLocalMap();
                Modifier optionMaterialized = Modifiers.materialize(composer, optionModifier);
                ComposeUiNode.companion.getClass();
                NodeConstructor optionConstructor = LayoutNode.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(optionConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, LayoutNode.setMeasurePolicy, boxMeasurePolicy);
                Updater.set(composer, LayoutNode.setCompositionLocalMap, optionLocals);
                Updater.setKeyHash(composer, optionKeyHash, LayoutNode.setCompositeKeyHash);
                Updater.apply(composer, LayoutNode.applyOnDeactivated);
                Updater.set(composer, LayoutNode.setModifier, optionMaterialized);
                Texts.text(optionLabel, null, ((Boolean) withoutVpn.getValue()).booleanValue() == optionWithoutVpn ? Palette.onSelected : Palette.secondaryText, Units.sp(14),
                        ((Boolean) withoutVpn.getValue()).booleanValue() == optionWithoutVpn ? FontWeight.SemiBold : FontWeight.Normal, null, 0L, null, 0L, 0,
                        false, 1, 0, null, composer, 24576, 24576, 245674);
                // Each iteration closes its own option node before the next one opens, so the two
                // boxes are siblings inside the card.
                composer.endGroup(true);
            }
            // The first end closes the options replace group, the second closes the card node.
            composer.endGroup(false);
            composer.endGroup(true);
            Units.spacer(composer, Modifiers.height(modifier, compact ? 8.0F : 16.0F));
            // Copied once to a local and read by the result box, the metric rows and the button
            // label.
            MutableState speedState = this.speedState;
            // The result box has a fixed height of 210 or 300. Its content gets the result holder,
            // the mode, the testing flag, the reading and the speed state.
            Modifiers.box(ComposeHelpers.withEmptyModifier(Modifiers.fillMaxWidth(Modifiers.requiredHeight(modifier, compact ? 210.0F : 300.0F), 1.0F)), Alignments.TopCenter,
                    ComposableLambdas.composableLambda(1945080027, new LoadingIndicatorContent(this.resultState, withoutVpn, testing, this.reading, speedState, (byte) 0), composer), composer, 3120, 4);
            // The metric rows are stacked with 10 units of spacing between them.
            MeasurePolicy metricsMeasurePolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(10.0F, true, new SpacingAlignment((byte) 1)), alignStart, composer, 6);
            int metricsKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap metricsLocals = composer.currentCompositionLocalMap();
            // The bare modifier is materialized here, so the metric column adds no padding, width
            // or background of its own.
            Modifier metricsMaterialized = Modifiers.materialize(composer, modifier);
            ComposeUiNode.companion.getClass();
            NodeConstructor metricsConstructor = LayoutNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(metricsConstructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, LayoutNode.setMeasurePolicy, metricsMeasurePolicy);
            Updater.set(composer, LayoutNode.setCompositionLocalMap, metricsLocals);
            Updater.setKeyHash(composer, metricsKeyHash, LayoutNode.setCompositeKeyHash);
            Updater.apply(composer, LayoutNode.applyOnDeactivated);
            Updater.set(composer, LayoutNode.setModifier, metricsMaterialized);
            // A value of 0 or less is shown as a dash. Ping is marked active only while testing
            // and in the Ping phase. Download and upload are marked active by their phase alone.
            MetricViews.metricCard("\u041f\u0438\u043d\u0433",
                    ((SpeedTestState) speedState.getValue()).ping > 0 ? String.valueOf(((SpeedTestState) speedState.getValue()).ping) : "\u2014", "\u043c\u0441",
                    testing && ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Ping, MetricDefaults.modifier(), compact, composer, 390);
            // Example: a ping of 37 above shows 37 and a ping of 0 shows the dash; here a download
            // of 0.0 shows the dash, and any positive value goes through formatCompact.
            MetricViews.metricCard("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430",
                    ((SpeedTestState) speedState.getValue()).download > 0.0 ? ComposeHelpers.formatCompact(((SpeedTestState) speedState.getValue()).download) : "\u2014",
                    "\u041c\u0431\u0438\u0442/\u0441", ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Down, MetricDefaults.modifier(), compact, composer, 390);
            MetricViews.metricCard("\u041e\u0442\u0434\u0430\u0447\u0430",
                    ((SpeedTestState) speedState.getValue()).upload > 0.0 ? ComposeHelpers.formatCompact(((SpeedTestState) speedState.getValue()).upload) : "\u2014",
                    "\u041c\u0431\u0438\u0442/\u0441", ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Up, MetricDefaults.modifier(), compact, composer, 390);
            // Closes the metrics column, whose only children are the three rows.
            composer.endGroup(true);
            Units.spacer(composer, Modifiers.height(modifier, 12.0F));
            State ipState = this.ipState;
            // selectedServer is only tested for null; its value is never shown.
            State selectedServer = this.selectedServer;
            String noSuffix = "";
            String text;
            // There are two wordings, short for compact and longer otherwise, across three cases.
            // withoutVpn true gives the direct text, with the IP appended only when it is non-null.
            // Otherwise a null selectedServer gives the VPN-off text, and anything else gives the VPN
            // text.
            if (compact) {
                if ((Boolean) withoutVpn.getValue()) {
                    String ip = (String) ipState.getValue();
                    text = "\u041d\u0430\u043f\u0440\u044f\u043c\u0443\u044e, \u0431\u0435\u0437 VPN"
                            .concat(ip != null ? ", IP ".concat(ip) : noSuffix);
                } else if ((PeerStatus) selectedServer.getValue() == null) {
                    text = "VPN \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d \u2014 \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e";
                } else {
                    text = "\u0427\u0435\u0440\u0435\u0437 VPN";
                }
            } else if ((Boolean) withoutVpn.getValue()) {
                String ip = (String) ipState.getValue();
                // The compact form adds the IP after a comma on the same line, while this form
                // starts the IP on a new line.
                text = "\u0411\u0435\u0437 VPN, \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e \u0447\u0435\u0440\u0435\u0437 \u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430"
                        .concat(ip != null ? "\n\u0412\u0430\u0448 IP: ".concat(ip) : noSuffix);
            } else if ((PeerStatus) selectedServer.getValue() == null) {
                text = "VPN \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0438\u0434\u0451\u0442 \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e";
            } else {
                text = "\u0427\u0435\u0440\u0435\u0437 VPN";
            }
            // The status text is limited to 2 lines.
            Texts.text(text, null, Palette.secondaryText, Units.spOf(13.5), null, null, 0L, new TextAlignment(3), 0L, 0, false, 2, 0, null, composer, 24576, 24576,
                    244714);
            // This spacer has a minimum height of 20 and uses the column scope's base modifier.
            Units.spacer(composer, Modifiers.heightIn(ColumnScope.weighted(scope), 20.0F, Float.NaN));
            VpnViewModel viewModel = this.viewModel;
            // The two branches use different group keys. Switching between running and idle
            // therefore replaces the button slots rather than reusing them.
            if (testing) {
                composer.startReplaceGroup(1483254572);
                // Only the view model is compared, since the stop action is built from it alone.
                boolean changedModel = composer.changed(viewModel);
                Object onStopClick = composer.rememberedValue();
                if (changedModel || onStopClick == emptyMarker) {
                    onStopClick = new SpeedTestStopAction(viewModel, (byte) 6);
                    composer.updateRememberedValue(onStopClick);
                }
                // PrimaryButton takes the remembered handler, so a recomposition with the same
                // view model reuses the stop action.
                ComposeHelpers.PrimaryButton("\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c", false, (Function0) onStopClick, composer, 6, 2);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1483256333);
                // After a finished run the label changes to the repeat wording.
                String buttonLabel = ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Done
                        ? "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437"
                        : "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c";
                boolean changedModel = composer.changed(viewModel);
                Object onStartClick = composer.rememberedValue();
                // Rebuilt only when the view model instance changes. The action also captures
                // withoutVpn.
                if (changedModel || onStartClick == emptyMarker) {
                    // The start action receives the holder, not its value, so it reads the mode at
                    // click time.
                    onStartClick = new SpeedTestStartAction(viewModel, withoutVpn, (byte) 2);
                    composer.updateRememberedValue(onStartClick);
                }
                ComposeHelpers.PrimaryButton(buttonLabel, false, (Function0) onStartClick, composer, 0, 2);
                composer.endGroup(false);
            }
            Units.spacer(composer, Modifiers.height(modifier, compact ? 12.0F : 16.0F));
        } else {
            // Keeps everything emitted on the previous pass.
            composer.skipToGroupEnd();
        }
        // Returned on both paths; the card's output is the emitted nodes, not this value.
        return Unit.INSTANCE;
    }
}
