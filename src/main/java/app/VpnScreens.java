package app;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public abstract class VpnScreens {

    public static final Theme defaultTheme = new Theme(new ThemeLambda((byte) 16), (byte) 1);

    /**
     * Builds the status screen: a full-size background box holding either one of two vm screens or
     * the tab container with an optional error banner, then serverStateContent over it. Every
     * group opened here must be closed on every path, or the composer's group structure no longer
     * lines up between compositions.
     */
    public static final void renderStatus(VpnViewModel vm, Function0 function0, Composer composer, int changedFlags) {
        composer.startRestartGroup(-591699286);
        // Each parameter gets a flag pair: vm uses 4 (changed) or 2 (same) and function0 uses 32
        // or 16. For example, if vm changed and function0 did not, dir = 4 | 16 = 20.
        int dir = changedFlags | (composer.changedInstance(vm) ? 4 : 2) | (composer.changedInstance(function0) ? 32 : 16);
        // The body may only be skipped when dir & 19 == 18, meaning both parameters are reported
        // unchanged and bit 0 is clear. With dir = 20, 20 & 19 = 16, so the body runs.
        if (composer.shouldExecute(dir & 1, (dir & 19) != 18)) {
            ObservedState loggedIn = StateCollector.collectState(vm.hasToken, composer);
            ObservedState serverState = StateCollector.collectState(vm.serverState, composer);
            ObservedState errorMessage = StateCollector.collectState(vm.errorMessage, composer);

            Object rememberedValue = composer.rememberedValue();
            EmptyValue alignmentX = ComposerCompanion.EMPTY;
            // The EMPTY sentinel marks the first composition at this slot. The tab state is
            // created once and then kept across recompositions.
            if (rememberedValue == alignmentX) {
                rememberedValue = SnapshotState.mutableStateOf(ScreenTab.Vpn);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState activeTab = (MutableState) rememberedValue;

            MutableState selectedRegion = StateCollector.collectState(vm.selectedRegion, composer);
            String key = (String) selectedRegion.getValue();
            // The effect object is rebuilt only when the region state changes. Keying
            // LaunchedEffect by the region string makes it run again for each new region.
            boolean i = composer.changed(selectedRegion);
            Object rememberedValue2 = composer.rememberedValue();
            if (i || rememberedValue2 == alignmentX) {
                rememberedValue2 = new RegionSyncEffect(selectedRegion, activeTab, null, (byte) 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            EffectHelpers.LaunchedEffect(composer, (Function2) rememberedValue2, key);

            Object rememberedValue3 = composer.rememberedValue();
            PowerMode none = PowerMode.None;
            if (rememberedValue3 == alignmentX) {
                rememberedValue3 = SnapshotState.mutableStateOf(none);
                composer.updateRememberedValue(rememberedValue3);
            }
            MutableState isOnline = (MutableState) rememberedValue3;

            // This is a second effect on the same region key, with selector 1, and it writes
            // isOnline rather than activeTab.
            String key2 = (String) selectedRegion.getValue();
            boolean i2 = composer.changed(selectedRegion);
            Object rememberedValue4 = composer.rememberedValue();
            if (i2 || rememberedValue4 == alignmentX) {
                rememberedValue4 = new RegionSyncEffect(selectedRegion, isOnline, null, (byte) 1);
                composer.updateRememberedValue(rememberedValue4);
            }
            EffectHelpers.LaunchedEffect(composer, (Function2) rememberedValue4, key2);

            // The back handler is enabled only while isOnline holds something other than
            // PowerMode.None. The handler is remembered once and keeps a reference to the isOnline
            // state itself, not to its current value.
            boolean backEnabled = (PowerMode) isOnline.getValue() != none;
            Object backHandler = composer.rememberedValue();
            if (backHandler == alignmentX) {
                backHandler = new StateLambda(isOnline, (byte) 12);
                composer.updateRememberedValue(backHandler);
            }
            ComposeHelpers.BackHandlerEffect(backEnabled, (Function0) backHandler, composer, 48);

            // i3 holds only vm's flag bits (mask 14). The effect is rebuilt when the caller
            // reports vm as changed (4) or when composer.changedInstance sees a new instance.
            int i3 = dir & 14;
            int i4 = i3 != 4 && !composer.changedInstance(vm) ? 0 : 1;
            Object rememberedValue5 = composer.rememberedValue();
            if (i4 != 0 || rememberedValue5 == alignmentX) {
                rememberedValue5 = new ViewModelEffect(vm, null, (byte) 0);
                composer.updateRememberedValue(rememberedValue5);
            }
            // The key is the constant Unit.INSTANCE, so the key never changes while this call
            // stays in composition.
            EffectHelpers.LaunchedEffect(composer, (Function2) rememberedValue5, Unit.INSTANCE);

            FillModifier fillMaxSize = ModifierExt.fillMaxSize;
            Modifier modifierBackground = ModifierExt.background(ColorPalette.background, fillMaxSize);
            Alignment topStart = Alignments.topStart;
            MeasurePolicy measurePolicyE = ContentHelpers.resolveStyle(topStart, false);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap compositionLocalMapY = composer.currentCompositionLocalScope();
            Modifier modifierMaterialize = EffectHelpers.materialize(composer, modifierBackground);
            ComposeUi.Companion.getClass();
            ConstructFunction constructFunction = LayoutNode.constructor;
            // A node is created only while inserting. On recomposition the existing node is reused
            // and the setters below update it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            NodeSetter valueSetter = LayoutNode.setMeasurePolicy;
            ComposerUpdater.set(composer, valueSetter, measurePolicyE);
            NodeSetter valueSetter2 = LayoutNode.setCompositionLocalMap;
            ComposerUpdater.set(composer, valueSetter2, compositionLocalMapY);
            NodeSetter valueSetter3 = LayoutNode.setCompositeKeyHash;
            ComposerUpdater.setInt(composer, hashCode, valueSetter3);
            UpdateHandler updateHandler = LayoutNode.applyOnDeactivated;
            ComposerUpdater.setValueFromLocal(composer, updateHandler);
            NodeSetter valueSetter4 = LayoutNode.setModifier;
            ComposerUpdater.set(composer, valueSetter4, modifierMaterialize);

            Alignments alignmentsS = Alignments.INSTANCE;
            Modifier modifierWidthPad = ModifierHelpers.widthPad(ModifierHelpers.widthPad(fillMaxSize, new PaddingModifier((byte) 12)), new PaddingModifier((byte) 11));
            MeasurePolicy measurePolicyE2 = ContentHelpers.resolveStyle(topStart, false);
            int hashCode3 = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap compositionLocalMapY2 = composer.currentCompositionLocalScope();
            Modifier modifierMaterialize2 = EffectHelpers.materialize(composer, modifierWidthPad);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            ComposerUpdater.set(composer, valueSetter, measurePolicyE2);
            ComposerUpdater.set(composer, valueSetter2, compositionLocalMapY2);
            UpdaterHelpers.setHashAndInit(hashCode3, composer, valueSetter3, composer, updateHandler);
            ComposerUpdater.set(composer, valueSetter4, modifierMaterialize2);
            // Both branches open and close their own inner groups, so this outer group always has
            // the same shape whether or not a token is stored.
            composer.startReplaceableGroup(-1099769846);
            // Without a stored token, vm.isLeanback picks which login screen is shown. With
            // one, the tab container and the optional error banner are shown instead.
            if (!(Boolean) loggedIn.getValue()) {
                composer.startReplaceableGroup(-1099831320);
                if (vm.isLeanback) {
                    composer.startReplaceableGroup(-312572692);
                    LoginScreens.secondaryScreen(vm, composer, 8 | i3);
                } else {
                    composer.startReplaceableGroup(-312572054);
                    LoginScreens.primaryScreen(vm, composer, 8 | i3);
                }
                // This closes the screen group opened at 116 or 119, and then the group opened at
                // 114.
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                // This group is empty. Opening and closing it keeps the group count equal with the
                // other branch.
                composer.startReplaceableGroup(-1099773660);
                composer.endGroup(false);
                ModifierExt.container(fillMaxSize, null, ComposableLambdas.composableLambda(339081608, new TopBarContent(activeTab, isOnline, vm, function0), composer), composer, 3078, 6);
                // The banner is shown only when an error message exists and there is no server
                // state yet.
                if ((String) errorMessage.getValue() != null && (DownloadState) serverState.getValue() == null) {
                    composer.startReplaceableGroup(-1097674867);
                    String str = (String) errorMessage.getValue();
                    long j = ColorPalette.textPrimary;
                    long j2 = TextSizes.sp(14);
                    Alignment alignmentsL = Alignments.bottomCenter;
                    Modifier modifierClip = ModifierClip.clipShape(ObjectUtils.paddingFrom(new BoxAlignment(alignmentsL, false), 24.0f, 0.0f, 96.0f, 2), CornerShapes.rounded(12.0f));
                    Modifier modifierBackground2 = ModifierExt.background(ColorPalette.errorBackground, modifierClip);
                    // This uses the same rebuild rule as the effect at 62, so the click handler
                    // always refers to the current vm.
                    int i6 = i3 != 4 && !composer.changedInstance(vm) ? 0 : 1;
                    Object rememberedValue6 = composer.rememberedValue();
                    if (i6 != 0 || rememberedValue6 == alignmentX) {
                        rememberedValue6 = new ClickHandler(vm, (byte) 4);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    Modifier modifierClickable = EffectHelpers.clickable(modifierBackground2, false, null, null, (Function0) rememberedValue6, 15);
                    Modifier modifierPaddingXY = ObjectUtils.paddingXY(modifierClickable, 16.0f, 12.0f);
                    TextComposable.Text(str, modifierPaddingXY, j, j2, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(-1097375996);
                    composer.endGroup(false);
                }
            }
            // This closes the group from 112 and then the node opened at 102.
            composer.endGroup(false);
            composer.endGroup(true);
            // This reads loggedIn a second time. serverStateContent is drawn only while it holds
            // true and a server state exists.
            if ((Boolean) loggedIn.getValue()) {
                composer.startReplaceableGroup(-1266935136);
                DownloadState lastDeviceState = (DownloadState) serverState.getValue();
                // A null state still opens its own group, so both branches close exactly one inner
                // group at 162.
                if (lastDeviceState == null) {
                    composer.startReplaceableGroup(-620283551);
                } else {
                    composer.startReplaceableGroup(-620283550);
                    // Shifting left by 3 moves vm's flag bits from the first parameter slot (mask
                    // 14) into the second slot (mask 112).
                    ComposeHelpers.serverStateContent(lastDeviceState, vm, composer, dir << 3 & 112 | 64);
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-620256642);
            }
            // This closes the group from 154 or 164. The following call closes the outer node from
            // 79.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup may return null. When it is non-null, the block is given the original
        // arguments and changedFlags, not dir.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RenderStatusUpdate(vm, function0, changedFlags, (byte) 1);
        }
    }

    /**
     * Builds the side tab column: a logo row, one clickable row per tab, a weighted spacer, and
     * the connection status text at the bottom.
     */
    public static final void renderTabs(ScreenTab activeTab, Function1 function1, Composer composer, int i) {
        HorizontalArrangement start = ModifierClip.start;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        composer.startRestartGroup(2033804421);
        // activeTab is compared by ordinal. It uses the flag pair 4 (changed) or 2 (same).
        int dir = i | (composer.changed(activeTab.ordinal()) ? 4 : 2);
        if (composer.shouldExecute(dir & 1, (dir & 19) != 18)) {
            ObservedState isExpanded = StateCollector.collectState(VpnStates.state, composer);
            Modifier modifierAlignWith = ModifierExt.widthIn(240.0f).alignWith(ModifierExt.fillHeight);
            Modifier modifierPaddingXY = ObjectUtils.paddingXY(ModifierExt.background(ColorConverter.fromArgb(4278584838L), modifierAlignWith), 16.0f, 28.0f);
            ColumnMeasurePolicy measurePolicyX2 = ColumnMeasure.measurePolicy(new SpacedArrangement(6.0f, true, new SpacingAlignment((byte) 1)), Alignments.start, composer, 6);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap compositionLocalMapY = composer.currentCompositionLocalScope();
            Modifier modifierMaterialize = EffectHelpers.materialize(composer, modifierPaddingXY);
            ComposeUi.Companion.getClass();
            ConstructFunction constructFunction = LayoutNode.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            NodeSetter valueSetter = LayoutNode.setMeasurePolicy;
            ComposerUpdater.set(composer, valueSetter, measurePolicyX2);
            NodeSetter valueSetter2 = LayoutNode.setCompositionLocalMap;
            ComposerUpdater.set(composer, valueSetter2, compositionLocalMapY);
            NodeSetter valueSetter3 = LayoutNode.setCompositeKeyHash;
            ComposerUpdater.setInt(composer, hashCode, valueSetter3);
            UpdateHandler updateHandler = LayoutNode.applyOnDeactivated;
            ComposerUpdater.setValueFromLocal(composer, updateHandler);
            NodeSetter valueSetter4 = LayoutNode.setModifier;
            ComposerUpdater.set(composer, valueSetter4, modifierMaterialize);
            ItemSpacer itemSpacer = ItemSpacer.INSTANCE;
            Modifier newSpacerHv = ObjectUtils.paddingFrom(itemSpacer, 10.0f, 0.0f, 22.0f, 6);
            RowMeasurePolicy measurePolicyX3 = RowLayout.measurePolicy(start, centerVertically, composer, 48);
            int hashCode2 = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap compositionLocalMapY2 = composer.currentCompositionLocalScope();
            Modifier modifierMaterialize2 = EffectHelpers.materialize(composer, newSpacerHv);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            ComposerUpdater.set(composer, valueSetter, measurePolicyX3);
            ComposerUpdater.set(composer, valueSetter2, compositionLocalMapY2);
            UpdaterHelpers.setHashAndInit(hashCode2, composer, valueSetter3, composer, updateHandler);
            ComposerUpdater.set(composer, valueSetter4, modifierMaterialize2);
            // The logo is drawn in the primary text colour only while the state is a
            // ConnectedState.
            Logo.emblem(34.0f, (ConnectionState) isExpanded.getValue() instanceof ConnectedState ? ColorPalette.textPrimary : ColorPalette.textSecondary, false, false, null, composer, 6, 28);
            TextSizes.spacer(composer, ModifierExt.widthIn(10.0f));
            TextComposable.Text("orbit", null, ColorPalette.textPrimary, TextSizes.sp(22), FontWeights.bold, null, TextSizes.spFraction(-0.5), null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 261802);
            composer.endGroup(true);
            composer.startReplaceableGroup(-671474187);
            // The list is rebuilt on each run. Its order sets the display order of the tabs.
            for (NetworkPair next : (List<NetworkPair>) CollectionsKt.listOf(new NetworkPair[]{new NetworkPair(ScreenTab.Vpn, "VPN"), new NetworkPair(ScreenTab.Speed, "Скорость"), new NetworkPair(ScreenTab.Settings, "Настройки")})) {
                ScreenTab tab = (ScreenTab) next.first;
                String str = (String) next.second;
                boolean selected;
                if (activeTab == tab) {
                    selected = true;
                } else {
                    selected = false;
                }
                Modifier modifierClip = ModifierClip.clipShape(ModifierExt.height(ModifierExt.fillMaxWidthFraction(itemSpacer, 1.0f), 52.0f), CornerShapes.rounded(14.0f));
                Modifier modifierBackground = ModifierExt.background(selected ? ColorPalette.selectedTab : Tab2.background, modifierClip);
                ClickSpec rippleHandler = new ClickSpec(4);
                // The click handler is rebuilt when the tab's ordinal changes at this slot.
                boolean changedInstance = composer.changed(tab.ordinal());
                Object rememberedValue = composer.rememberedValue();
                EmptyValue emptyValue = ComposerCompanion.EMPTY;
                if (changedInstance || rememberedValue == emptyValue) {
                    rememberedValue = new TabClick(function1, tab, (byte) 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Modifier modifierPaddingFromX = ObjectUtils.paddingFromX(EffectHelpers.clickable(modifierBackground, false, null, rippleHandler, (Function0) rememberedValue, 11), 14.0f, 0.0f, 2);
                RowMeasurePolicy measurePolicyX = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                int hashCode3 = Long.hashCode(composer.currentCompositeKeyHash);
                CompositionLocalMap compositionLocalMapY3 = composer.currentCompositionLocalScope();
                Modifier modifierM = EffectHelpers.materialize(composer, modifierPaddingFromX);
                ComposeUi.Companion.getClass();
                ConstructFunction constructFunction2 = LayoutNode.constructor;
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructFunction2);
                } else {
                    composer.useNode();
                }
                ComposerUpdater.set(composer, LayoutNode.setMeasurePolicy, measurePolicyX);
                ComposerUpdater.set(composer, LayoutNode.setCompositionLocalMap, compositionLocalMapY3);
                ComposerUpdater.setInt(composer, hashCode3, LayoutNode.setCompositeKeyHash);
                ComposerUpdater.setValueFromLocal(composer, LayoutNode.applyOnDeactivated);
                ComposerUpdater.set(composer, LayoutNode.setModifier, modifierM);
                Modifier modifierWidthOf2 = ModifierExt.widthOf(itemSpacer, 22.0f);
                // The draw lambda is rebuilt when either the tab or its selected flag changes, so
                // the icon colours follow the selection.
                boolean changedInstance2 = composer.changed(tab.ordinal()) | composer.changed(selected);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == emptyValue) {
                    rememberedValue2 = new TabSpacerClick((byte) 0, tab, selected);
                    composer.updateRememberedValue(rememberedValue2);
                }
                ModifierClip.canvas(modifierWidthOf2, (Function1) rememberedValue2, composer, 6);
                TextSizes.spacer(composer, ModifierExt.widthIn(14.0f));
                TextComposable.Text(str, null, selected ? ColorPalette.textPrimary : ColorPalette.textMuted, TextSizes.sp(16), selected ? FontWeights.semiBold : FontWeights.normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262058);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            // The weighted spacer takes the leftover height, which pushes the status text to the
            // bottom of the column.
            TextSizes.spacer(composer, new WeightModifier(1.0f, true));
            ConnectionState connectionState = (ConnectionState) isExpanded.getValue();
            // ConnectedState and ReconnectingState each get their own label. Any other state falls
            // through to the third label.
            String str3 = connectionState instanceof ConnectedState ? "● Подключено" : connectionState instanceof ReconnectingState ? "Подключаюсь…" : "Не подключено";
            long j5 = ColorPalette.textSecondary;
            long cornerRadius = TextSizes.sp(13);
            TextComposable.Text(str3, ObjectUtils.paddingFrom(itemSpacer, 12.0f, 0.0f, 0.0f, 14), j5, cornerRadius, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TabsUpdate(activeTab, function1, i, (byte) 0);
        }
    }

    /**
     * Builds a bottom bar with one equal-width item per tab, each showing an icon, a label and an
     * indicator.
     */
    public static final void renderNavBar(ScreenTab activeTab, Function1 function1, Composer composer, int i) {
        composer.startRestartGroup(-1146415184);
        int dir = i | (composer.changed(activeTab.ordinal()) ? 4 : 2);
        if (composer.shouldExecute(dir & 1, (dir & 19) != 18)) {
            ItemSpacer itemSpacer = ItemSpacer.INSTANCE;
            Modifier modifierFillMaxWidthFraction = ModifierExt.fillMaxWidthFraction(itemSpacer, 1.0f);
            Modifier modifierBackground2 = ModifierExt.background(ColorPalette.navBarBackground, modifierFillMaxWidthFraction);
            Modifier modifierPaddingXY = ObjectUtils.paddingXY(modifierBackground2, 12.0f, 8.0f);
            RowMeasurePolicy measurePolicyX2 = RowLayout.measurePolicy(new SpacedArrangement(4.0f, true, new SpacingAlignment((byte) 1)), Alignments.top, composer, 6);
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash);
            CompositionLocalMap compositionLocalMapY = composer.currentCompositionLocalScope();
            Modifier modifierMaterialize = EffectHelpers.materialize(composer, modifierPaddingXY);
            ComposeUi.Companion.getClass();
            ConstructFunction constructFunction = LayoutNode.constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            ComposerUpdater.set(composer, LayoutNode.setMeasurePolicy, measurePolicyX2);
            ComposerUpdater.set(composer, LayoutNode.setCompositionLocalMap, compositionLocalMapY);
            ComposerUpdater.setInt(composer, hashCode, LayoutNode.setCompositeKeyHash);
            ComposerUpdater.setValueFromLocal(composer, LayoutNode.applyOnDeactivated);
            ComposerUpdater.set(composer, LayoutNode.setModifier, modifierMaterialize);
            composer.startReplaceableGroup(-1739538022);
            for (NetworkPair next : (List<NetworkPair>) CollectionsKt.listOf(new NetworkPair[]{new NetworkPair(ScreenTab.Vpn, "VPN"), new NetworkPair(ScreenTab.Speed, "Скорость"), new NetworkPair(ScreenTab.Settings, "Настройки")})) {
                ScreenTab tab = (ScreenTab) next.first;
                String str = (String) next.second;
                boolean selected;
                if (activeTab == tab) {
                    selected = true;
                } else {
                    selected = false;
                }
                // Every item has weight 1, so the three items split the row width equally.
                Modifier modifierClip = ModifierClip.clipShape(ModifierExt.height(new WeightModifier(1.0f, true), 58.0f), CornerShapes.rounded(16.0f));
                Modifier modifierBackground3 = ModifierExt.background(selected ? ColorPalette.selectedTab : ColorPalette.navBarBackground, modifierClip);
                ClickSpec rippleHandler = new ClickSpec(4);
                boolean changedInstance = composer.changed(tab.ordinal());
                Object rememberedValue = composer.rememberedValue();
                EmptyValue emptyValue = ComposerCompanion.EMPTY;
                if (changedInstance || rememberedValue == emptyValue) {
                    rememberedValue = new TabClick(function1, tab, (byte) 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                Modifier modifierM = EffectHelpers.clickable(modifierBackground3, false, null, rippleHandler, (Function0) rememberedValue, 11);
                HorizontalAlignment alignmentR = Alignments.centerHorizontally;
                ColumnMeasurePolicy measurePolicyY = ColumnMeasure.measurePolicy(ModifierClip.center, alignmentR, composer, 54);
                int hashCode3 = Long.hashCode(composer.currentCompositeKeyHash);
                CompositionLocalMap compositionLocalMapY2 = composer.currentCompositionLocalScope();
                Modifier modifierM2 = EffectHelpers.materialize(composer, modifierM);
                ComposeUi.Companion.getClass();
                ConstructFunction constructFunction2 = LayoutNode.constructor;
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructFunction2);
                } else {
                    composer.useNode();
                }
                ComposerUpdater.set(composer, LayoutNode.setMeasurePolicy, measurePolicyY);
                ComposerUpdater.set(composer, LayoutNode.setCompositionLocalMap, compositionLocalMapY2);
                ComposerUpdater.setInt(composer, hashCode3, LayoutNode.setCompositeKeyHash);
                ComposerUpdater.setValueFromLocal(composer, LayoutNode.applyOnDeactivated);
                ComposerUpdater.set(composer, LayoutNode.setModifier, modifierM2);
                Modifier modifierWidthOf2 = ModifierExt.widthOf(itemSpacer, 22.0f);
                // The icon is redrawn through a new lambda whenever the tab or its selection
                // changes.
                boolean changedInstance2 = composer.changed(tab.ordinal()) | composer.changed(selected);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == emptyValue) {
                    rememberedValue2 = new TabSpacerClick((byte) 1, tab, selected);
                    composer.updateRememberedValue(rememberedValue2);
                }
                ModifierClip.canvas(modifierWidthOf2, (Function1) rememberedValue2, composer, 6);
                TextSizes.spacer(composer, ModifierExt.height(itemSpacer, 4.0f));
                TextComposable.Text(str, null, selected ? ColorPalette.textPrimary : ColorPalette.textSecondary, TextSizes.spFraction(12.5), selected ? FontWeights.semiBold : FontWeights.normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262058);
                TextSizes.spacer(composer, ModifierExt.height(itemSpacer, 3.0f));
                // Indicator bar under the label; zero width when the tab is not selected
                Modifier modifierIndicator = ModifierClip.clipShape(ModifierExt.size(itemSpacer, selected ? 14.0f : 0.0f, 2.0f), CornerShapes.rounded(1.0f));
                Boxes.box(ModifierExt.background(ColorPalette.accent, modifierIndicator), composer, 0);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TabsUpdate(activeTab, function1, i, (byte) 1);
        }
    }

    /**
     * Draws the icon for the given tab on a 24-unit grid scaled to the canvas width. j is the
     * stroke colour and j2 is the fill colour for the circles.
     */
    public static final void drawIcon(DrawScope drawScope, ScreenTab tab, long j, long j2) {
        // One unit of a 24-unit icon grid
        float strokeWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 24.0f;
        float f1;
        StrokeStyle strokeStyle = new StrokeStyle(f1 = 2.0f * strokeWidth, 0.0f, 1, 0, 26);
        int i = tab.ordinal();
        if (i == 0) {
            float f2 = 12.0f * strokeWidth;
            // Each point packs x as float bits in the high 32 bits and y in the low 32 bits. This
            // line runs from (12, 3) to (12, 11) in grid units.
            DrawScope.drawLine(drawScope, j, (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(3.0f * strokeWidth) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(11.0f * strokeWidth) & 0xffffffffL, f1, 1,
                    0.0f, 480);
            float f3 = 4.0f * strokeWidth;
            long l2 = (long) Float.floatToRawIntBits(f3) << 32 | Float.floatToRawIntBits(f3) & 0xffffffffL;
            float f4 = 16.0f * strokeWidth;
            // The arc starts at -50° and sweeps 280°, inside a 16×16 box with its top-left corner
            // at (4, 4).
            drawScope.drawArc(j, -50.0f, 280.0f, l2,
                    (long) Float.floatToRawIntBits(f4) << 32 | Float.floatToRawIntBits(f4) & 0xffffffffL, strokeStyle);
            return;
        }
        if (i == 1) {
            long l2 = (long) Float.floatToRawIntBits(4.0f * strokeWidth) << 32 | Float.floatToRawIntBits(7.0f * strokeWidth) & 0xffffffffL;
            float f2 = 16.0f * strokeWidth;
            // This is the top half of a 16×16 box at (4, 7): it starts at 180° and sweeps 180°.
            drawScope.drawArc(j, 180.0f, 180.0f, l2,
                    (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f2) & 0xffffffffL, strokeStyle);
            // This line runs from (12, 15) to (16, 10) in grid units.
            DrawScope.drawLine(drawScope, j,
                    (long) Float.floatToRawIntBits(12.0f * strokeWidth) << 32 | Float.floatToRawIntBits(15.0f * strokeWidth) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(10.0f * strokeWidth) & 0xffffffffL, f1, 1,
                    0.0f, 480);
            return;
        }
        if (i == 2) {
            float f2 = 4.0f * strokeWidth;
            float f3 = 7.0f * strokeWidth;
            long l2 = (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f3) & 0xffffffffL;
            float f4 = 20.0f * strokeWidth;
            // Two horizontal lines are drawn from x = 4 to x = 20, at y = 7 and y = 17.
            DrawScope.drawLine(drawScope, j, l2,
                    (long) Float.floatToRawIntBits(f4) << 32 | Float.floatToRawIntBits(f3) & 0xffffffffL, f1, 1,
                    0.0f, 480);
            float f5 = 17.0f * strokeWidth;
            DrawScope.drawLine(drawScope, j, (long) Float.floatToRawIntBits(f2) << 32 | Float.floatToRawIntBits(f5) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(f4) << 32 | Float.floatToRawIntBits(f5) & 0xffffffffL, f1, 1,
                    0.0f, 480);
            float f6 = strokeWidth * 2.6f;
            float f7 = 16.0f * strokeWidth;
            // Each circle is first filled with j2 at a radius of 2.6 units, then outlined with j
            // at a radius of 2 units. The outline is drawn after the fill so it stays visible on
            // top.
            DrawScope.drawCircle(drawScope, j2, f6,
                    (long) Float.floatToRawIntBits(f7) << 32 | Float.floatToRawIntBits(f3) & 0xffffffffL, 0.0f,
                    null, 120);
            DrawScope.drawCircle(drawScope, j, f1,
                    (long) Float.floatToRawIntBits(f7) << 32 | Float.floatToRawIntBits(f3) & 0xffffffffL, 0.0f,
                    strokeStyle, 104);
            float f8 = 10.0f * strokeWidth;
            DrawScope.drawCircle(drawScope, j2, f6,
                    (long) Float.floatToRawIntBits(f8) << 32 | Float.floatToRawIntBits(f5) & 0xffffffffL, 0.0f,
                    null, 120);
            DrawScope.drawCircle(drawScope, j, f1,
                    (long) Float.floatToRawIntBits(f8) << 32 | Float.floatToRawIntBits(f5) & 0xffffffffL, 0.0f,
                    strokeStyle, 104);
            return;
        }
        // This is reached for any ordinal other than 0, 1 or 2.
        Errors.noWhenBranchMatched();
    }
}
