package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * Both kind branches are identical apart from the byte handed to SpeedGaugeEffect: 0 for kind 0, 1
 * for any other kind.
 */
public final class LoadingIndicatorContent implements Function3 {
    public final byte kind;
    public final State stateHolder;

    public final MutableState expanded;
    public final boolean enabled;
    public final double speedFactor;
    public final MutableState pingState;

    public LoadingIndicatorContent(State stateHolder, MutableState expanded, boolean enabled, double speedFactor, MutableState pingState, byte kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.expanded = expanded;
        this.enabled = enabled;
        this.speedFactor = speedFactor;
        this.pingState = pingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                // Bits 1–2 of changed describe scope. When neither bit is set, composer.f decides:
                // 4 for changed, 2 for unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // Sizes scale with width relative to 300. At width 240, scale is 0.8: padding
                    // 56, emblem size 67.2, value font 43.2, label size 14.
                    float scale = scope.maxWidth() / 300.0f;
                    FillElement effectKey = Modifiers.fillMaxSize;
                    State stateHolder = this.stateHolder;
                    boolean stateChanged = composer.changed(stateHolder);
                    EmptySlot empty = Slots.EMPTY;
                    Object effect = composer.rememberedValue();
                    // The effect is kept in the composer slot. It is rebuilt only when stateHolder
                    // changed or the slot is still empty.
                    if (stateChanged || effect == empty) {
                        effect = new SpeedGaugeEffect(stateHolder, this.expanded, (byte) 0);
                        composer.updateRememberedValue(effect);
                    }
                    Modifiers.canvas(effectKey, (Function1) effect, composer, 6);
                    ModifierBase paddedModifier = ObjectUtils.paddingSides(EmptyModifier.INSTANCE, 0.0f, 70.0f * scale, 0.0f, 13);
                    HorizontalAlignment alignment = Alignments.centerHorizontally;
                    ColumnMeasurePolicyImpl measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap localMap = composer.currentLocals();
                    ModifierBase materializedModifier = ComposeSupport.materialize(composer, paddedModifier);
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
                    Logo.emblem(84.0f * scale, ((Boolean) this.expanded.getValue()).booleanValue() ? SpeedGaugeColors.emblemWithoutVpn : SpeedGaugeColors.emblemThroughVpn,
                            this.enabled, false, null, composer, 0, 24);
                    Units.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 8.0f));
                    MutableState pingState = this.pingState;
                    double speed = this.speedFactor;
                    // Idle shows a dash and Ping an ellipsis. Every other phase shows speedFactor
                    // formatted by ComposeHelpers.formatCompact.
                    String valueText = ((SpeedTestState) pingState.getValue()).phase == SpeedTestPhase.Idle ? "—"
                            : ((SpeedTestState) pingState.getValue()).phase == SpeedTestPhase.Ping ? "…" : ComposeHelpers.formatCompact(speed);
                    long valueColor = SpeedGaugeColors.value;
                    long fontSize = Units.pack(54.0f * scale, 4294967296L);
                    long lineHeight = Units.pack(58.0f * scale, 4294967296L);
                    Texts.text(valueText, null, valueColor, fontSize, TextWeight.SEMI_BOLD, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 1572864, 0, 260010);
                    int phaseOrdinal = ((SpeedTestState) pingState.getValue()).phase.ordinal();
                    // Chosen by ordinal: 1, 2 and 3 get their own labels, and every other ordinal,
                    // 0 included, gets the default. Reordering SpeedTestPhase changes which label
                    // each phase shows.
                    String label = phaseOrdinal != 1 ? phaseOrdinal != 2 ? phaseOrdinal != 3 ? "Мбит/с, загрузка" : "Отдача, Мбит/с" : "Загрузка, Мбит/с" : "Пинг: измеряю";
                    // Labels drop to size 12 once scale is below 0.8.
                    Texts.text(label, null, SpeedGaugeColors.label, Units.sp(scale < 0.8f ? 12 : 14), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245738);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Same layout as case 0. Only the SpeedGaugeEffect byte differs.
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    float scale = scope.maxWidth() / 300.0f;
                    FillElement effectKey = Modifiers.fillMaxSize;
                    State stateHolder = this.stateHolder;
                    boolean stateChanged = composer.changed(stateHolder);
                    EmptySlot empty = Slots.EMPTY;
                    Object effect = composer.rememberedValue();
                    if (stateChanged || effect == empty) {
                        effect = new SpeedGaugeEffect(stateHolder, this.expanded, (byte) 1);
                        composer.updateRememberedValue(effect);
                    }
                    Modifiers.canvas(effectKey, (Function1) effect, composer, 6);
                    ModifierBase paddedModifier = ObjectUtils.paddingSides(EmptyModifier.INSTANCE, 0.0f, 70.0f * scale, 0.0f, 13);
                    HorizontalAlignment alignment = Alignments.centerHorizontally;
                    ColumnMeasurePolicyImpl measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, alignment, composer, 48);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap localMap = composer.currentLocals();
                    ModifierBase materializedModifier = ComposeSupport.materialize(composer, paddedModifier);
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
                    Logo.emblem(84.0f * scale, ((Boolean) this.expanded.getValue()).booleanValue() ? SpeedGaugeColors.emblemWithoutVpn : SpeedGaugeColors.emblemThroughVpn,
                            this.enabled, false, null, composer, 0, 24);
                    Units.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, 8.0f));
                    MutableState pingState = this.pingState;
                    double speed = this.speedFactor;
                    String valueText = ((SpeedTestState) pingState.getValue()).phase == SpeedTestPhase.Idle ? "—"
                            : ((SpeedTestState) pingState.getValue()).phase == SpeedTestPhase.Ping ? "…" : ComposeHelpers.formatCompact(speed);
                    long valueColor = SpeedGaugeColors.value;
                    long fontSize = Units.pack(54.0f * scale, 4294967296L);
                    long lineHeight = Units.pack(58.0f * scale, 4294967296L);
                    Texts.text(valueText, null, valueColor, fontSize, TextWeight.SEMI_BOLD, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 1572864, 0, 260010);
                    int phaseOrdinal = ((SpeedTestState) pingState.getValue()).phase.ordinal();
                    String label = phaseOrdinal != 1 ? phaseOrdinal != 2 ? phaseOrdinal != 3 ? "Мбит/с, загрузка" : "Отдача, Мбит/с" : "Загрузка, Мбит/с" : "Пинг: измеряю";
                    Texts.text(label, null, SpeedGaugeColors.label, Units.sp(scale < 0.8f ? 12 : 14), null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 24576, 245738);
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
