/*
 * Draws one gauge pass inside a BoxWithConstraints. invoke derives a scale from the box's maximum
 * width, draws a remembered dial lambda on a full-size canvas, then emits a padded column holding
 * the emblem, a spacer, the value text and the phase label. The dial is kept in a composer slot
 * and is rebuilt only when resultState changes. withoutVpn and speedState are read on every
 * executed pass, so their changes show without a new dial. When shouldExecute declines, the
 * composer skips to the group's end.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * The speed gauge: the dial, the emblem (grey without VPN, accent through it), the reading and the
 * phase's label, all scaled to the gauge's width.
 * Both kind branches are identical apart from the byte handed to SpeedGaugeDial: 0 for kind 0, 1
 * for any other kind.
 */
public final class LoadingIndicatorContent implements Function3 {
    /**
     * Read once per invoke by the switch. 0 takes the first branch, and every other value,
     * negative bytes included, takes the default branch.
     */
    public final byte kind;
    /**
     * Handed to SpeedGaugeDial and compared with composer.changed on every executed pass; a change
     * forces a new dial.
     */
    public final State resultState;

    /**
     * The dial receives the state object itself, while the emblem colour reads its current Boolean
     * on each pass; a non-Boolean value throws ClassCastException.
     */
    public final MutableState withoutVpn;
    /**
     * Passed straight to Logo.emblem as its third argument.
     */
    public final boolean testing;
    /**
     * Fixed at construction, so a new reading needs a new instance. It is formatted only outside
     * the Idle and Ping phases.
     */
    public final double reading;
    /**
     * Its SpeedTestState is read up to three times per pass: up to twice for the value text and
     * once for the label.
     */
    public final MutableState speedState;

    public LoadingIndicatorContent(State resultState, MutableState withoutVpn, boolean testing, double reading, MutableState speedState, byte kind) {
        this.kind = kind;
        this.resultState = resultState;
        this.withoutVpn = withoutVpn;
        this.testing = testing;
        this.reading = reading;
        this.speedState = speedState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // changedArg must be a non-null Integer; unboxing null throws
                // NullPointerException.
                int changed = (Integer) changedArg;
                // A null scope fails here, before the composer is touched.
                scope.getClass();
                // Bits 1–2 of changed describe scope. When neither bit is set, composer.changed decides:
                // 4 for changed, 2 for unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                // The second argument is false only when changed & 19 equals 18. For example,
                // changed = 18 gives false, while changed = 20 gives 20 & 19 = 16, so true. When
                // the scope check above ran and reported a change, bit 2 is clear, so the argument
                // is true.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // Sizes scale with width relative to 300. At width 240, scale is 0.8: padding
                    // 56, emblem size 67.2, value font 43.2, label size 14.
                    float scale = scope.maxWidth() / 300.0f;
                    FillElement fillMaxSize = Modifiers.fillMaxSize;
                    State resultState = this.resultState;
                    // Checked on every executed pass, even when a dial is already remembered, so a
                    // replaced resultState is noticed.
                    boolean stateChanged = composer.changed(resultState);
                    EmptySlot empty = Slots.EMPTY;
                    Object dial = composer.rememberedValue();
                    // The dial is kept in the composer slot. It is rebuilt only when resultState
                    // changed or the slot is still empty.
                    if (stateChanged || dial == empty) {
                        dial = new SpeedGaugeDial(resultState, this.withoutVpn, (byte) 0);
                        composer.updateRememberedValue(dial);
                    }
                    // The canvas is emitted before the column node, and the remembered dial lambda
                    // is what it draws.
                    Modifiers.canvas(fillMaxSize, (Function1) dial, composer, 6);
                    // Only the top edge is padded, by 70 × scale; at scale 1 that is 70.
                    Modifier paddedModifier = Modifiers.paddingSides(EmptyModifier.INSTANCE, 0.0f, 70.0f * scale, 0.0f, 13);
                    HorizontalAlignment alignment = Alignments.CenterHorizontally;
                    // Children are stacked from the top and centred horizontally.
                    ColumnMeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, alignment, composer, 48);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap localMap = composer.currentCompositionLocalMap();
                    Modifier materializedModifier = Modifiers.materialize(composer, paddedModifier);
                    ComposeUiNode.companion.getClass();
                    NodeConstructor nodeFactory = LayoutNode.constructor;
                    // Starts the column node, creating a new node while the composer is inserting
                    // and reusing the existing one otherwise. The Updater calls then push the
                    // measure policy, locals, key hash, deactivation hook and modifier into it,
                    // and endGroup(true) below closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, measurePolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, localMap);
                    Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, materializedModifier);
                    // Emblem side is 84 × scale, so 84 at width 300. The colour follows
                    // withoutVpn's current value.
                    Logo.emblem(84.0f * scale, ((Boolean) this.withoutVpn.getValue()).booleanValue() ? SpeedGaugeColors.emblemWithoutVpn : SpeedGaugeColors.emblemThroughVpn,
                            this.testing, false, null, composer, 0, 24);
                    // The 8 gap is not scaled.
                    Units.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 8.0f));
                    MutableState speedState = this.speedState;
                    double reading = this.reading;
                    // Idle shows a dash and Ping an ellipsis. Every other phase shows the reading
                    // formatted by ComposeHelpers.formatCompact.
                    String valueText = ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Idle ? "—"
                            : ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Ping ? "…" : ComposeHelpers.formatCompact(reading);
                    long valueColor = SpeedGaugeColors.value;
                    // Font size is 54 × scale and line height is 58 × scale; at width 240 the line
                    // height is 46.4.
                    long fontSize = Units.pack(54.0f * scale, 4294967296L);
                    long lineHeight = Units.pack(58.0f * scale, 4294967296L);
                    Texts.text(valueText, null, valueColor, fontSize, FontWeight.SemiBold, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 1572864, 0, 260010);
                    // Labels are picked by ordinal. Ordinals 1, 2 and 3 each have their own text,
                    // and 0 or anything above 3 gets the last one. Reordering the SpeedTestPhase
                    // constants changes which label shows.
                    int phaseOrdinal = ((SpeedTestState) speedState.getValue()).phase.ordinal();
                    String label = phaseOrdinal != 1 ? phaseOrdinal != 2 ? phaseOrdinal != 3 ? "Мбит/с, загрузка" : "Отдача, Мбит/с" : "Загрузка, Мбит/с" : "Пинг: измеряю";
                    // The label drops to 12 below scale 0.8. Width 230 gives a scale of about
                    // 0.767 and size 12, while width 240 gives exactly 0.8 and size 14.
                    Texts.text(label, null, SpeedGaugeColors.label, Units.sp(scale < 0.8f ? 12 : 14), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245738);
                    composer.endGroup(true);
                } else {
                    // Skips the group's content without running any of the calls above.
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Same layout as case 0. Only the SpeedGaugeDial byte differs.
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    float scale = scope.maxWidth() / 300.0f;
                    FillElement fillMaxSize = Modifiers.fillMaxSize;
                    State resultState = this.resultState;
                    boolean stateChanged = composer.changed(resultState);
                    EmptySlot empty = Slots.EMPTY;
                    Object dial = composer.rememberedValue();
                    if (stateChanged || dial == empty) {
                        dial = new SpeedGaugeDial(resultState, this.withoutVpn, (byte) 1);
                        composer.updateRememberedValue(dial);
                    }
                    Modifiers.canvas(fillMaxSize, (Function1) dial, composer, 6);
                    Modifier paddedModifier = Modifiers.paddingSides(EmptyModifier.INSTANCE, 0.0f, 70.0f * scale, 0.0f, 13);
                    HorizontalAlignment alignment = Alignments.CenterHorizontally;
                    ColumnMeasurePolicy measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, alignment, composer, 48);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap localMap = composer.currentCompositionLocalMap();
                    Modifier materializedModifier = Modifiers.materialize(composer, paddedModifier);
                    ComposeUiNode.companion.getClass();
                    NodeConstructor nodeFactory = LayoutNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, measurePolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, localMap);
                    Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, materializedModifier);
                    Logo.emblem(84.0f * scale, ((Boolean) this.withoutVpn.getValue()).booleanValue() ? SpeedGaugeColors.emblemWithoutVpn : SpeedGaugeColors.emblemThroughVpn,
                            this.testing, false, null, composer, 0, 24);
                    Units.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 8.0f));
                    MutableState speedState = this.speedState;
                    double reading = this.reading;
                    String valueText = ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Idle ? "—"
                            : ((SpeedTestState) speedState.getValue()).phase == SpeedTestPhase.Ping ? "…" : ComposeHelpers.formatCompact(reading);
                    long valueColor = SpeedGaugeColors.value;
                    long fontSize = Units.pack(54.0f * scale, 4294967296L);
                    long lineHeight = Units.pack(58.0f * scale, 4294967296L);
                    Texts.text(valueText, null, valueColor, fontSize, FontWeight.SemiBold, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 1572864, 0, 260010);
                    int phaseOrdinal = ((SpeedTestState) speedState.getValue()).phase.ordinal();
                    String label = phaseOrdinal != 1 ? phaseOrdinal != 2 ? phaseOrdinal != 3 ? "Мбит/с, загрузка" : "Отдача, Мбит/с" : "Загрузка, Мбит/с" : "Пинг: измеряю";
                    Texts.text(label, null, SpeedGaugeColors.label, Units.sp(scale < 0.8f ? 12 : 14), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245738);
                    // Closes the column node started above.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        // Every kind returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
