/*
 * Builds the connection screen and its two tab switchers by calling a composer directly, opening
 * and closing groups and layout nodes in matching pairs. renderStatus collects the view model's
 * flows into states, remembers the active tab and settings sub page, starts keyed effects, and
 * emits a background box holding either a login screen or the tabbed frame with an error banner
 * and an update sheet. renderTabRail and renderNavBar list the same three tabs, highlight the
 * active one and send clicks to onSelect. Each composable decides from flag bits whether to run or
 * skip its body, then hands a restart block to the composer. drawIcon paints one tab's icon from
 * lines, arcs and circles on a 24-unit grid.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

/**
 * Has no instance members: the one field and all four methods are static, so nothing here holds
 * per-object state.
 */
public abstract class VpnScreens {

    public static final LocalKey LocalWideLayout = new LocalKey(new WideLayoutDefault((byte) 16), (byte) 1);

    /**
     * Builds the status screen: a full-size background box holding either one of two vm screens or
     * the tab container with an optional error banner, then UpdateSheet over it. Every
     * group opened here must be closed on every path, or the composer's group structure no longer
     * lines up between compositions.
     */
    public static final void renderStatus(VpnViewModel vm, Function0 onStart, Composer composer, int changedFlags) {
        // The key passed here is matched by the endRestartGroup call after the if/else, and that
        // pair must enclose both the run and the skip paths.
        composer.startRestartGroup(-591699286);
        // Each parameter gets a flag pair: vm uses 4 (changed) or 2 (same) and onStart uses 32
        // or 16. For example, if vm changed and onStart did not, dirty = 4 | 16 = 20.
        int dirty = changedFlags | (composer.changedInstance(vm) ? 4 : 2) | (composer.changedInstance(onStart) ? 32 : 16);
        // The body may only be skipped when dirty & 19 == 18, meaning both parameters are reported
        // unchanged and bit 0 is clear. With dirty = 20, 20 & 19 = 16, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // Each collectState call takes the next slot in the composer, so these three must run
            // in the same order on every pass.
            State loggedIn = StateCollector.collectState(vm.hasToken, composer);
            State serverState = StateCollector.collectState(vm.serverState, composer);
            State errorMessage = StateCollector.collectState(vm.errorMessage, composer);

            // On the first pass the slot holds Slots.EMPTY, so the tab state is created with
            // ScreenTab.Vpn and stored; later passes get the same MutableState back, which keeps
            // the chosen tab across recompositions.
            Object rememberedValue = composer.rememberedValue();
            EmptySlot empty = Slots.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = SnapshotState.mutableStateOf(ScreenTab.Vpn);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState activeTab = (MutableState) rememberedValue;

            // The collected region state is read twice below, once as the key for each of the two
            // region effects.
            MutableState selectedRegion = StateCollector.collectState(vm.selectedRegion, composer);
            String tabRegion = (String) selectedRegion.getValue();
            // The remembered effect is rebuilt when the selectedRegion state object differs from
            // the one compared last time, or on first use.
            boolean tabRegionChanged = composer.changed(selectedRegion);
            Object showVpnTab = composer.rememberedValue();
            if (tabRegionChanged || showVpnTab == empty) {
                // Selector 0 with activeTab as its target; the same class is built again below
                // with selector 1 and subPage.
                showVpnTab = new RegionSyncEffect(selectedRegion, activeTab, null, (byte) 0);
                composer.updateRememberedValue(showVpnTab);
            }
            // The current region string is passed as the effect's key, so a new region value is
            // what the effect is keyed on.
            Effects.launchedEffect(composer, (Function2) showVpnTab, tabRegion);

            Object subPageState = composer.rememberedValue();
            // SettingsSubPage.None is kept in a local because it is both the initial value here
            // and the value the back handler test compares against.
            SettingsSubPage none = SettingsSubPage.None;
            if (subPageState == empty) {
                subPageState = SnapshotState.mutableStateOf(none);
                composer.updateRememberedValue(subPageState);
            }
            MutableState subPage = (MutableState) subPageState;

            // This is a second effect on the same region key, with selector 1, and it writes
            // subPage rather than activeTab.
            String pageRegion = (String) selectedRegion.getValue();
            boolean pageRegionChanged = composer.changed(selectedRegion);
            Object closeSubPage = composer.rememberedValue();
            if (pageRegionChanged || closeSubPage == empty) {
                closeSubPage = new RegionSyncEffect(selectedRegion, subPage, null, (byte) 1);
                composer.updateRememberedValue(closeSubPage);
            }
            Effects.launchedEffect(composer, (Function2) closeSubPage, pageRegion);

            // The back handler is enabled only while subPage holds something other than
            // SettingsSubPage.None. The handler is remembered once and keeps a reference to the subPage
            // state itself, not to its current value.
            boolean backEnabled = (SettingsSubPage) subPage.getValue() != none;
            Object backHandler = composer.rememberedValue();
            if (backHandler == empty) {
                // Created once and never rebuilt, which works because it holds the subPage state
                // object, whose value is read when the handler runs.
                backHandler = new StateLambda(subPage, (byte) 12);
                composer.updateRememberedValue(backHandler);
            }
            // Placed after subPage is created and before the layout nodes, so the handler's
            // enabled flag follows each recomposition's reading of subPage.
            ComposeHelpers.BackHandlerEffect(backEnabled, (Function0) backHandler, composer, 48);

            // vmFlags holds only vm's flag bits (mask 14). The effect is rebuilt when the caller
            // reports vm as changed (4) or when composer.changedInstance sees a new instance.
            int vmFlags = dirty & 14;
            // Example: if the caller reported vm as changed, vmFlags is 4 and vmChanged is 1
            // without asking the composer; if vmFlags is 2, changedInstance(vm) decides.
            int vmChanged = vmFlags != 4 && !composer.changedInstance(vm) ? 0 : 1;
            Object gameStateEffect = composer.rememberedValue();
            if (vmChanged != 0 || gameStateEffect == empty) {
                gameStateEffect = new GameStateEffect(vm, null, (byte) 0);
                composer.updateRememberedValue(gameStateEffect);
            }
            // Unit.INSTANCE is a constant key, so this effect's key never differs between passes.
            Effects.launchedEffect(composer, (Function2) gameStateEffect, Unit.INSTANCE);

            // fillMaxSize is reused for the background box, the insets box and the tab frame box
            // below.
            FillElement fillMaxSize = Modifiers.fillMaxSize;
            Modifier modifierBackground = Modifiers.background(ColorPalette.background, fillMaxSize);
            BiasAlignment topStart = Alignments.TopStart;
            // Top-start alignment with the second argument false is used for both this box and the
            // inner insets box.
            MeasurePolicy boxPolicy = ContentHelpers.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = Modifiers.materialize(composer, modifierBackground);
            ComposeUiNode.companion.getClass();
            NodeConstructor constructFunction = LayoutNode.constructor;
            // A reusable node is created only while the composer is inserting new content;
            // otherwise the existing node at this position is reused, and the setters below update
            // it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = LayoutNode.setMeasurePolicy;
            // The measure policy, local map, key hash, deactivation handler and modifier are set
            // in this order for every node emitted in this file.
            Updater.set(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = LayoutNode.setCompositionLocalMap;
            Updater.set(composer, setLocalMap, localMap);
            NodeSetter setKeyHash = LayoutNode.setCompositeKeyHash;
            Updater.setKeyHash(composer, keyHash, setKeyHash);
            UpdateHandler applyOnDeactivated = LayoutNode.applyOnDeactivated;
            Updater.apply(composer, applyOnDeactivated);
            NodeSetter setModifier = LayoutNode.setModifier;
            Updater.set(composer, setModifier, materialized);

            // Two window-insets paddings are stacked on fillMaxSize, so the inner box is inset by
            // both before any content is placed.
            Modifier insetsPadded = Modifiers.windowInsetsPadding(Modifiers.windowInsetsPadding(fillMaxSize, new InsetsModifier((byte) 12)), new InsetsModifier((byte) 11));
            MeasurePolicy innerPolicy = ContentHelpers.maybeCachedBoxMeasurePolicy(topStart, false);
            int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap innerLocalMap = composer.currentCompositionLocalMap();
            Modifier innerMaterialized = Modifiers.materialize(composer, insetsPadded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, innerPolicy);
            Updater.set(composer, setLocalMap, innerLocalMap);
            // Does the key-hash and apply steps in one call, which the outer box did with separate
            // setKeyHash and apply calls.
            Updater.setKeyHashAndApply(innerKeyHash, composer, setKeyHash, composer, applyOnDeactivated);
            Updater.set(composer, setModifier, innerMaterialized);
            // Both branches open and close their own inner groups, so this outer group always has
            // the same shape whether or not a token is stored.
            composer.startReplaceableGroup(-1099769846);
            // Without a stored token, vm.isLeanback picks which login screen is shown. With
            // one, the tab container and the optional error banner are shown instead.
            if (!(Boolean) loggedIn.getValue()) {
                composer.startReplaceableGroup(-1099831320);
                if (vm.isLeanback) {
                    composer.startReplaceableGroup(-312572692);
                    LoginScreens.tvScreen(vm, composer, 8 | vmFlags);
                } else {
                    composer.startReplaceableGroup(-312572054);
                    LoginScreens.phoneScreen(vm, composer, 8 | vmFlags);
                }
                // This closes the login screen's group, and then the group opened for this
                // branch.
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                // An empty group is opened and closed so this branch has a group at the same
                // position as the login branch before the frame box is emitted.
                composer.startReplaceableGroup(-1099773660);
                composer.endGroup(false);
                // The frame receives both remembered states and onStart, so tab and sub page
                // choices made inside it write to the same states the effects and back handler
                // use.
                Modifiers.box(fillMaxSize, null, ComposableLambdas.composableLambda(339081608, new AppFrame(activeTab, subPage, vm, onStart), composer), composer, 3078, 6);
                // The banner shows only when there is an error message and no server state; while
                // an update state exists, the update sheet takes that place instead.
                if ((String) errorMessage.getValue() != null && (DownloadState) serverState.getValue() == null) {
                    composer.startReplaceableGroup(-1097674867);
                    String message = (String) errorMessage.getValue();
                    long textColor = ColorPalette.textPrimary;
                    long fontSize = Units.sp(14);
                    BiasAlignment bottomCenter = Alignments.BottomCenter;
                    // The banner sits at the bottom center of the inset box, with 24 horizontal
                    // padding and 96 below, and is clipped to 12-corner rounded shape before its
                    // background is drawn.
                    Modifier clipped = Modifiers.clip(Modifiers.paddingSides(new BoxAlignment(bottomCenter, false), 24.0f, 0.0f, 96.0f, 2), Shapes.RoundedCornerShape(12.0f));
                    Modifier bannerBackground = Modifiers.background(ColorPalette.errorBackground, clipped);
                    // This uses the same rebuild rule as the game state effect, so the click handler
                    // always refers to the current vm.
                    int bannerVmChanged = vmFlags != 4 && !composer.changedInstance(vm) ? 0 : 1;
                    Object dismissError = composer.rememberedValue();
                    if (bannerVmChanged != 0 || dismissError == empty) {
                        dismissError = new DismissErrorClick(vm, (byte) 4);
                        composer.updateRememberedValue(dismissError);
                    }
                    // The click target covers the clipped, coloured area; the symmetric padding
                    // applied after it is inside the clickable region.
                    Modifier modifierClickable = Modifiers.clickable(bannerBackground, false, null, null, (Function0) dismissError, 15);
                    Modifier modifierPaddingXY = Modifiers.paddingSymmetric(modifierClickable, 16.0f, 12.0f);
                    Texts.text(message, modifierPaddingXY, textColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                    composer.endGroup(false);
                } else {
                    // Empty group that keeps the same group count as the banner branch when no
                    // banner is shown.
                    composer.startReplaceableGroup(-1097375996);
                    composer.endGroup(false);
                }
            }
            // This closes the outer replaceable group and then the inner (insets) node.
            composer.endGroup(false);
            composer.endGroup(true);
            // This reads loggedIn a second time. UpdateSheet is drawn only while it holds
            // true and a server state exists.
            if ((Boolean) loggedIn.getValue()) {
                composer.startReplaceableGroup(-1266935136);
                DownloadState downloadState = (DownloadState) serverState.getValue();
                // A null state still opens its own group, so both branches close exactly one inner
                // group below.
                if (downloadState == null) {
                    composer.startReplaceableGroup(-620283551);
                } else {
                    composer.startReplaceableGroup(-620283550);
                    // Moves vm's flag bits left by three into UpdateSheet's second-parameter slot.
                    // With dirty = 20, 20 << 3 = 160, 160 & 112 = 32, then 32 | 64 = 96; onStart's
                    // bit 16 shifts to 128 and is masked off.
                    ComposeHelpers.UpdateSheet(downloadState, vm, composer, dirty << 3 & 112 | 64);
                }
                composer.endGroup(false);
            } else {
                // Opened without content so the shared endGroup below closes exactly one group
                // whichever branch ran.
                composer.startReplaceableGroup(-620256642);
            }
            // This closes the group opened in either branch. The following call closes the outer
            // background node.
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            // When the body is skipped, the composer moves past everything recorded inside this
            // restart group, so the earlier states, effects and nodes stay as they were.
            composer.skipToGroupEnd();
        }
        // endRestartGroup may return null. When it is non-null, the block is given the original
        // arguments and changedFlags, not dirty.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Selector 1 picks this screen's restart behaviour inside RenderStatusUpdate, which
            // receives the same vm and onStart to run this method again.
            endRestartGroup.block = new RenderStatusUpdate(vm, onStart, changedFlags, (byte) 1);
        }
    }

    /**
     * Vertical rail: a logo row, one clickable row per tab, a weighted spacer, then a connection
     * status line at the bottom.
     */
    public static final void renderTabRail(ScreenTab activeTab, Function1 onSelect, Composer composer, int changedFlags) {
        HorizontalArrangement start = Arrangements.start;
        VerticalAlignment centerVertically = Alignments.CenterVertically;
        composer.startRestartGroup(2033804421);
        // Only activeTab is compared here, by ordinal; onSelect's bits in dirty come only from
        // what the caller put in changedFlags.
        int dirty = changedFlags | (composer.changed(activeTab.ordinal()) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // The rail reads its own connection state, used twice: for the logo colour and for the
            // status text.
            State vpnState = StateCollector.collectState(VpnStates.state, composer);
            // A fixed 240-wide column that fills the height; the background and padding are
            // applied on top of this size.
            Modifier fullHeight = Modifiers.width(240.0f).then(Modifiers.fillMaxHeight);
            Modifier railModifier = Modifiers.paddingSymmetric(Modifiers.background(ColorUtils.color(4278584838L), fullHeight), 16.0f, 28.0f);
            // Children are spaced 6 apart and aligned to the start edge.
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(6.0f, true, new SpacingAlignment((byte) 1)), Alignments.Start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = Modifiers.materialize(composer, railModifier);
            ComposeUiNode.companion.getClass();
            NodeConstructor constructFunction = LayoutNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = LayoutNode.setMeasurePolicy;
            Updater.set(composer, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = LayoutNode.setCompositionLocalMap;
            Updater.set(composer, setLocalMap, localMap);
            NodeSetter setKeyHash = LayoutNode.setCompositeKeyHash;
            Updater.setKeyHash(composer, keyHash, setKeyHash);
            UpdateHandler applyOnDeactivated = LayoutNode.applyOnDeactivated;
            Updater.apply(composer, applyOnDeactivated);
            NodeSetter setModifier = LayoutNode.setModifier;
            Updater.set(composer, setModifier, materialized);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // Adds 10 on the start side and 22 below the logo row before the tab rows begin.
            Modifier logoRowModifier = Modifiers.paddingSides(modifier, 10.0f, 0.0f, 22.0f, 6);
            RowMeasurePolicy logoRowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48);
            int logoKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap logoLocalMap = composer.currentCompositionLocalMap();
            Modifier logoMaterialized = Modifiers.materialize(composer, logoRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setMeasurePolicy, logoRowPolicy);
            Updater.set(composer, setLocalMap, logoLocalMap);
            Updater.setKeyHashAndApply(logoKeyHash, composer, setKeyHash, composer, applyOnDeactivated);
            Updater.set(composer, setModifier, logoMaterialized);
            // The emblem uses the primary text colour only while the state is a ConnectedState,
            // and the secondary colour otherwise.
            Logo.emblem(34.0f, (ConnectionState) vpnState.getValue() instanceof ConnectedState ? ColorPalette.textPrimary : ColorPalette.textSecondary, false, false, null, composer, 6, 28);
            Units.spacer(composer, Modifiers.width(10.0f));
            Texts.text("orbit", null, ColorPalette.textPrimary, Units.sp(22), FontWeight.Bold, null, Units.spOf(-0.5), null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 261802);
            // Closes the logo row node; the column node opened earlier is still open.
            composer.endGroup(true);
            // A replaceable group wraps the whole loop, so the three rows' groups stay together
            // inside it.
            composer.startReplaceableGroup(-671474187);
            // The list is rebuilt on each pass in a fixed order of three tabs, so each row's slots
            // line up with the same tab every time.
            for (ValuePair next : CollectionsKt.listOf(new ValuePair[]{new ValuePair(ScreenTab.Vpn, "VPN"), new ValuePair(ScreenTab.Speed, "Скорость"), new ValuePair(ScreenTab.Settings, "Настройки")})) {
                ScreenTab tab = (ScreenTab) next.first;
                String label = (String) next.second;
                boolean selected;
                if (activeTab == tab) {
                    selected = true;
                } else {
                    selected = false;
                }
                // Each row is full width, 52 tall, and clipped to rounded corners of 14 before its
                // background is painted.
                Modifier clipped = Modifiers.clip(Modifiers.height(Modifiers.fillMaxWidth(modifier, 1.0f), 52.0f), Shapes.RoundedCornerShape(14.0f));
                Modifier tabBackground = Modifiers.background(selected ? ColorPalette.selectedTab : UnselectedRailTab.background, clipped);
                RoleValue role = new RoleValue(4);
                boolean tabChanged = composer.changed(tab.ordinal());
                Object onClick = composer.rememberedValue();
                EmptySlot empty = Slots.EMPTY;
                // The click lambda is rebuilt when the tab's ordinal differs from the value stored
                // at this slot, or on first use.
                if (tabChanged || onClick == empty) {
                    onClick = new TabClick(onSelect, tab, (byte) 0);
                    composer.updateRememberedValue(onClick);
                }
                // Horizontal padding of 14 is applied after clickable, so it sits inside the
                // clickable area.
                Modifier rowModifier = Modifiers.paddingAxes(Modifiers.clickable(tabBackground, false, null, role, (Function0) onClick, 11), 14.0f, 0.0f, 2);
                RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
                Modifier rowMaterialized = Modifiers.materialize(composer, rowModifier);
                ComposeUiNode.companion.getClass();
                NodeConstructor rowConstructor = LayoutNode.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, LayoutNode.setMeasurePolicy, rowPolicy);
                Updater.set(composer, LayoutNode.setCompositionLocalMap, rowLocalMap);
                Updater.setKeyHash(composer, rowKeyHash, LayoutNode.setCompositeKeyHash);
                Updater.apply(composer, LayoutNode.applyOnDeactivated);
                Updater.set(composer, LayoutNode.setModifier, rowMaterialized);
                Modifier iconModifier = Modifiers.size(modifier, 22.0f);
                // Uses the non-short-circuit | so both changed calls run on every pass; with ||, a
                // true first result would skip the second comparison and shift the slots that
                // follow.
                boolean iconChanged = composer.changed(tab.ordinal()) | composer.changed(selected);
                Object iconDraw = composer.rememberedValue();
                if (iconChanged || iconDraw == empty) {
                    // Selector 0 is the rail's variant; the nav bar builds the same class with
                    // selector 1.
                    iconDraw = new TabIconDraw((byte) 0, tab, selected);
                    composer.updateRememberedValue(iconDraw);
                }
                Modifiers.canvas(iconModifier, (Function1) iconDraw, composer, 6);
                Units.spacer(composer, Modifiers.width(14.0f));
                // Selected rows get primary text in semi-bold; others get muted text in normal
                // weight.
                Texts.text(label, null, selected ? ColorPalette.textPrimary : ColorPalette.textMuted, Units.sp(16), selected ? FontWeight.SemiBold : FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262058);
                // Closes this tab's row node before the next iteration opens a new one.
                composer.endGroup(true);
            }
            composer.endGroup(false);
            // A weight of 1 makes this spacer take the free height, which pushes the status text
            // to the bottom of the column.
            Units.spacer(composer, new WeightModifier(1.0f, true));
            ConnectionState connectionState = (ConnectionState) vpnState.getValue();
            // ConnectedState is checked first, then ReconnectingState; any other state, including
            // null, falls to the third text.
            String statusText = connectionState instanceof ConnectedState ? "● Подключено" : connectionState instanceof ReconnectingState ? "Подключаюсь…" : "Не подключено";
            long statusColor = ColorPalette.textSecondary;
            long fontSize = Units.sp(13);
            Texts.text(statusText, Modifiers.paddingSides(modifier, 12.0f, 0.0f, 0.0f, 14), statusColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            // Closes the rail's column node, matching the node opened at the start of the body.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // TabsUpdate is shared with renderNavBar; selector 0 here and 1 there choose which
            // method it restarts.
            endRestartGroup.block = new TabsUpdate(activeTab, onSelect, changedFlags, (byte) 0);
        }
    }

    /**
     * Horizontal bar of equal-width tabs, each a column with an icon, a label and a small
     * indicator bar under it.
     */
    public static final void renderNavBar(ScreenTab activeTab, Function1 onSelect, Composer composer, int changedFlags) {
        composer.startRestartGroup(-1146415184);
        int dirty = changedFlags | (composer.changed(activeTab.ordinal()) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier fullWidth = Modifiers.fillMaxWidth(modifier, 1.0f);
            Modifier barBackground = Modifiers.background(ColorPalette.navBarBackground, fullWidth);
            Modifier barModifier = Modifiers.paddingSymmetric(barBackground, 12.0f, 8.0f);
            // Tabs are spaced 4 apart and aligned to the top of the row.
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(4.0f, true, new SpacingAlignment((byte) 1)), Alignments.Top, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = Modifiers.materialize(composer, barModifier);
            ComposeUiNode.companion.getClass();
            NodeConstructor constructFunction = LayoutNode.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructFunction);
            } else {
                composer.useNode();
            }
            Updater.set(composer, LayoutNode.setMeasurePolicy, rowPolicy);
            Updater.set(composer, LayoutNode.setCompositionLocalMap, localMap);
            Updater.setKeyHash(composer, keyHash, LayoutNode.setCompositeKeyHash);
            Updater.apply(composer, LayoutNode.applyOnDeactivated);
            Updater.set(composer, LayoutNode.setModifier, materialized);
            composer.startReplaceableGroup(-1739538022);
            for (ValuePair next : CollectionsKt.listOf(new ValuePair[]{new ValuePair(ScreenTab.Vpn, "VPN"), new ValuePair(ScreenTab.Speed, "Скорость"), new ValuePair(ScreenTab.Settings, "Настройки")})) {
                ScreenTab tab = (ScreenTab) next.first;
                String label = (String) next.second;
                boolean selected;
                if (activeTab == tab) {
                    selected = true;
                } else {
                    selected = false;
                }
                // Each tab gets weight 1, so the three tabs split the bar's width equally, with a
                // height of 58.
                Modifier clipped = Modifiers.clip(Modifiers.height(new WeightModifier(1.0f, true), 58.0f), Shapes.RoundedCornerShape(16.0f));
                // Unselected tabs use the bar's own background colour, so only the selected tab
                // stands out.
                Modifier tabBackground = Modifiers.background(selected ? ColorPalette.selectedTab : ColorPalette.navBarBackground, clipped);
                RoleValue role = new RoleValue(4);
                boolean tabChanged = composer.changed(tab.ordinal());
                Object onClick = composer.rememberedValue();
                EmptySlot empty = Slots.EMPTY;
                if (tabChanged || onClick == empty) {
                    // Selector 1 is the nav bar's variant of the same click class the rail builds
                    // with selector 0.
                    onClick = new TabClick(onSelect, tab, (byte) 1);
                    composer.updateRememberedValue(onClick);
                }
                Modifier tabModifier = Modifiers.clickable(tabBackground, false, null, role, (Function0) onClick, 11);
                HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
                // Centers the icon, label and indicator both vertically and horizontally within
                // the tab.
                ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.center, centerHorizontally, composer, 54);
                int tabKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap tabLocalMap = composer.currentCompositionLocalMap();
                Modifier tabMaterialized = Modifiers.materialize(composer, tabModifier);
                ComposeUiNode.companion.getClass();
                NodeConstructor tabConstructor = LayoutNode.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(tabConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, LayoutNode.setMeasurePolicy, columnPolicy);
                Updater.set(composer, LayoutNode.setCompositionLocalMap, tabLocalMap);
                Updater.setKeyHash(composer, tabKeyHash, LayoutNode.setCompositeKeyHash);
                Updater.apply(composer, LayoutNode.applyOnDeactivated);
                Updater.set(composer, LayoutNode.setModifier, tabMaterialized);
                Modifier iconModifier = Modifiers.size(modifier, 22.0f);
                // Both comparisons run every pass because | does not short-circuit, keeping the
                // slot order fixed.
                boolean iconChanged = composer.changed(tab.ordinal()) | composer.changed(selected);
                Object iconDraw = composer.rememberedValue();
                if (iconChanged || iconDraw == empty) {
                    iconDraw = new TabIconDraw((byte) 1, tab, selected);
                    composer.updateRememberedValue(iconDraw);
                }
                Modifiers.canvas(iconModifier, (Function1) iconDraw, composer, 6);
                Units.spacer(composer, Modifiers.height(modifier, 4.0f));
                // Selected tabs use primary text in semi-bold; others use secondary text in normal
                // weight.
                Texts.text(label, null, selected ? ColorPalette.textPrimary : ColorPalette.textSecondary, Units.spOf(12.5), selected ? FontWeight.SemiBold : FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262058);
                Units.spacer(composer, Modifiers.height(modifier, 3.0f));
                // Indicator bar under the label; zero width when the tab is not selected
                Modifier indicator = Modifiers.clip(Modifiers.size(modifier, selected ? 14.0f : 0.0f, 2.0f), Shapes.RoundedCornerShape(1.0f));
                Boxes.box(Modifiers.background(ColorPalette.accent, indicator), composer, 0);
                // Closes this tab's column node; the loop's replaceable group and the row node are
                // closed after the loop.
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes the original changedFlags, not dirty, to the restart block, as renderStatus
            // does.
            endRestartGroup.block = new TabsUpdate(activeTab, onSelect, changedFlags, (byte) 1);
        }
    }

    /**
     * Draws the icon for the given tab on a 24-unit grid scaled to the canvas width. stroke is
     * the line colour and fill is the fill colour for the circles.
     */
    public static final void drawIcon(DrawScope drawScope, ScreenTab tab, long stroke, long fill) {
        // One unit of a 24-unit icon grid
        float unit = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 24.0f;
        // The stroke width is two grid units. Example: a 22-wide canvas gives unit 22 / 24 ≈ 0.917
        // and a line width of about 1.83.
        float lineWidth = 2.0f * unit;
        // The stroke style uses lineWidth, so lines, arcs and circle outlines have the same
        // thickness.
        StrokeStyle strokeStyle = new StrokeStyle(lineWidth, 0.0f, 1, 0, 26);
        int ordinal = tab.ordinal();
        // Ordinal 0 draws a vertical line from (12, 3) to (12, 11) and an arc in the 16 by 16 box
        // at (4, 4), sweeping 280 degrees from -50 and leaving an 80-degree gap.
        if (ordinal == 0) {
            float centerX = 12.0f * unit;
            // Offsets are packed as x in the upper 32 bits and y in the lower 32 bits; the
            // 0xffffffffL mask stops a negative y bit pattern from sign-extending into the x half.
            DrawScope.drawLine(drawScope, stroke, (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(3.0f * unit) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(11.0f * unit) & 0xffffffffL, lineWidth, 1,
                    0.0f, 480);
            float arcInset = 4.0f * unit;
            long arcTopLeft = (long) Float.floatToRawIntBits(arcInset) << 32 | Float.floatToRawIntBits(arcInset) & 0xffffffffL;
            float arcSize = 16.0f * unit;
            drawScope.drawArc(stroke, -50.0f, 280.0f, arcTopLeft,
                    (long) Float.floatToRawIntBits(arcSize) << 32 | Float.floatToRawIntBits(arcSize) & 0xffffffffL, strokeStyle);
            return;
        }
        // Ordinal 1 draws the upper half of a circle in the 16 by 16 box at (4, 7), centered at
        // (12, 15) with radius 8, and a line from that center to (16, 10).
        if (ordinal == 1) {
            long arcTopLeft = (long) Float.floatToRawIntBits(4.0f * unit) << 32 | Float.floatToRawIntBits(7.0f * unit) & 0xffffffffL;
            float arcSize = 16.0f * unit;
            drawScope.drawArc(stroke, 180.0f, 180.0f, arcTopLeft,
                    (long) Float.floatToRawIntBits(arcSize) << 32 | Float.floatToRawIntBits(arcSize) & 0xffffffffL, strokeStyle);
            // arcSize (16 units) is reused here as the line end's x coordinate.
            DrawScope.drawLine(drawScope, stroke,
                    (long) Float.floatToRawIntBits(12.0f * unit) << 32 | Float.floatToRawIntBits(15.0f * unit) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(arcSize) << 32 | Float.floatToRawIntBits(10.0f * unit) & 0xffffffffL, lineWidth, 1,
                    0.0f, 480);
            return;
        }
        // Ordinal 2 draws two horizontal lines from x 4 to 20 at y 7 and y 17, each with a circle
        // on it: at (16, 7) and at (10, 17).
        if (ordinal == 2) {
            float left = 4.0f * unit;
            float upperY = 7.0f * unit;
            long upperLeft = (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(upperY) & 0xffffffffL;
            float right = 20.0f * unit;
            DrawScope.drawLine(drawScope, stroke, upperLeft,
                    (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(upperY) & 0xffffffffL, lineWidth, 1,
                    0.0f, 480);
            float lowerY = 17.0f * unit;
            DrawScope.drawLine(drawScope, stroke, (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(lowerY) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(lowerY) & 0xffffffffL, lineWidth, 1,
                    0.0f, 480);
            float fillRadius = unit * 2.6f;
            float upperKnobX = 16.0f * unit;
            // Each circle is first filled with fill at a radius of 2.6 units, then outlined with
            // stroke at a radius of 2 units. The outline is drawn after the fill so it stays
            // visible on top.
            DrawScope.drawCircle(drawScope, fill, fillRadius,
                    (long) Float.floatToRawIntBits(upperKnobX) << 32 | Float.floatToRawIntBits(upperY) & 0xffffffffL, 0.0f,
                    null, 120);
            // The outline radius is lineWidth, which equals two grid units.
            DrawScope.drawCircle(drawScope, stroke, lineWidth,
                    (long) Float.floatToRawIntBits(upperKnobX) << 32 | Float.floatToRawIntBits(upperY) & 0xffffffffL, 0.0f,
                    strokeStyle, 104);
            float lowerKnobX = 10.0f * unit;
            DrawScope.drawCircle(drawScope, fill, fillRadius,
                    (long) Float.floatToRawIntBits(lowerKnobX) << 32 | Float.floatToRawIntBits(lowerY) & 0xffffffffL, 0.0f,
                    null, 120);
            DrawScope.drawCircle(drawScope, stroke, lineWidth,
                    (long) Float.floatToRawIntBits(lowerKnobX) << 32 | Float.floatToRawIntBits(lowerY) & 0xffffffffL, 0.0f,
                    strokeStyle, 104);
            return;
        }
        // Reached only when the ordinal is not 0, 1 or 2, since each of those branches returns.
        Errors.noWhenBranchMatched();
    }
}
