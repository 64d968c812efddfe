/*
 * Holds three captured objects and a kind byte, all fixed at construction; invoke casts them
 * according to kind. Kind 4 runs a scroll step on two Float arguments, and the other kinds emit UI
 * through the Composer passed as the first argument. Except for kind 3, which hands everything to
 * Texts.selectionContainer, the UI bodies follow one pattern: check shouldExecute, and remember
 * click lambdas keyed on the inputs they capture. They then open reusable layout nodes, write the
 * measure policy, locals, key hash and modifier through Updater, emit children, and close each
 * node with endGroup(true). Optional content sits in replace groups closed with endGroup(false).
 */
package app;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

// Two-argument lambda bodies shared by several composables and a scroll callback; `kind` selects the body.
// Kind 0 is the protocol picker's list, 1 the DNS picker's list, 2 a box that reports its position (a popup's
// anchor), 3 a text selection container, 4 a nested-scroll step, 5 and above the update card.
public final class ComposeSlot implements Function2 {
    /**
     * Chooses the body in invoke: 0 to 4 each have their own case, and any other value, including
     * negative bytes, falls to the update card.
     */
    public final byte kind;
    /**
     * The types of first, second and third depend on kind and are checked only by the casts in
     * invoke, so a mismatch fails there with ClassCastException rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the three objects in argument order without checking them against kind.
     */
    public ComposeSlot(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The mask argument is ignored. This always builds kind 3, whose body passes a fixed
     * ComposeFlags.updateChangedFlags(385) instead of the caller's changed flags.
     */
    public ComposeSlot(Modifier modifier, TextFieldSelectionManager config, ComposeLambda content, int mask) {
        this.kind = (byte) 3;
        this.first = modifier;
        this.second = config;
        this.third = content;
    }

    /**
     * Assigns second and third out of parameter order, because the default body reads the view
     * model from second and the download state from third.
     */
    public ComposeSlot(UpdateInfo updateInfo, DownloadState downloadState, VpnViewModel viewModel) {
        this.kind = (byte) 5;
        this.first = updateInfo;
        this.third = downloadState;
        this.second = viewModel;
    }

    /**
     * For every kind except 4, firstArg is the Composer and secondArg the boxed changed flags;
     * kind 4 takes two Floats instead. Whenever it returns, it returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        byte kind = this.kind;
        // These shared values serve every case: EmptyModifier starts each fresh modifier chain,
        // and Slots.EMPTY is the marker that rememberedValue is compared with to detect an
        // unfilled slot.
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        EmptySlot empty = Slots.EMPTY;
        Object unit = Unit.INSTANCE;

        Object secondObj = this.second;
        Object thirdObj = this.third;
        Object firstObj = this.first;

        switch (kind) {
            case 0: {
                // Each list entry is a ValuePair of a key string and a ValuePair of two labels,
                // and selected holds the key currently chosen.
                List list = (List) firstObj;
                VpnViewModel viewModel = (VpnViewModel) secondObj;
                State selected = (State) thirdObj;
                Composer composer = (Composer) firstArg;
                int changed = ((Integer) secondArg).intValue();

                // The body runs when bit 0 of changed is set or the low two bits are not 2. When
                // shouldExecute declines, skipToGroupEnd is called and nothing is emitted.
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return unit;
                }

                // index drives only the divider test and the overflow check.
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    // index turns negative only after int overflow past Integer.MAX_VALUE entries.
                    // That path calls CollectionsKt.throwIndexOverflow and then always throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    ValuePair entry = (ValuePair) item;
                    String key = (String) entry.first;
                    ValuePair labels = (ValuePair) entry.second;
                    // A Divider separator goes before every row but the first. Each branch opens a
                    // group with its own key and both close it with endGroup(false), so the composer can
                    // tell the two shapes apart.
                    if (index > 0) {
                        composer.startReplaceGroup(-736642832);
                        ComposeHelpers.Divider(composer, 0);
                    } else {
                        composer.startReplaceGroup(-1361082661);
                    }
                    composer.endGroup(false);
                    // The click area includes the 16 padding, because padding is applied after
                    // clickable in the chain.
                    Modifier rowModifier = Modifiers.fillMaxWidth(emptyModifier, 1.0f);
                    RoleValue role = new RoleValue(3);
                    // The non-short-circuit | makes both changedInstance and changed run on every pass. The click
                    // lambda is rebuilt when either input changed or the slot still holds the
                    // empty marker.
                    boolean inputsChanged = composer.changedInstance(viewModel) | composer.changed(key);
                    Object onClick = composer.rememberedValue();
                    if (inputsChanged || onClick == empty) {
                        // The remembered ProtocolRowClick keeps the viewModel and key it was built
                        // with until one of them changes.
                        onClick = new ProtocolRowClick(viewModel, key, (byte) 14);
                        composer.updateRememberedValue(onClick);
                    }
                    Modifier clickableRow = Modifiers.padding(Modifiers.clickable(rowModifier, false, null, role, (Function0) onClick, 11), 16.0f);
                    VerticalAlignment verticalAlignment = Alignments.CenterVertically;
                    // Builds a row with start arrangement and vertically centred children.
                    RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48);
                    // Key hash, locals and the materialized modifier are captured here and written
                    // onto the node by the Updater calls once the node exists.
                    int rowKey = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap rowLocals = composer.currentCompositionLocalMap();
                    Modifier rowResolved = Modifiers.materialize(composer, clickableRow);
                    ComposeUiNode.companion.getClass();
                    // The same factory creates the row, the ring box and the label column.
                    NodeConstructor factory = LayoutNode.constructor;

                    composer.startReusableNode();
                    // composer.inserting picks between creating the node through the factory and reusing the
                    // current one. The Updater writes that follow must come after this and before any
                    // children.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(composer, LayoutNode.setMeasurePolicy, rowPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, rowLocals);
                    Updater.setKeyHash(composer, Integer.valueOf(rowKey), LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, rowResolved);

                    // The ring is a 22-size circle, accent when selected and inactive otherwise;
                    // the 6 padding after the background leaves an inner area of 22 − 2×6 = 10 for
                    // the dot.
                    Modifier outerSize = Modifiers.size(emptyModifier, 22.0f);
                    RoundedShape circle = Shapes.CircleShape;
                    Modifier outerClip = Modifiers.clip(outerSize, circle);
                    // Intrinsics.areEqual tolerates a null state value, which simply counts as not
                    // selected.
                    boolean isSelected = Intrinsics.areEqual((String) selected.getValue(), key);
                    Modifier outerModifier = Modifiers.padding(Modifiers.background(isSelected ? AppColors.accent : AppColors.inactive, outerClip), 6.0f);
                    BoxMeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, false);
                    int boxKey = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap boxLocals = composer.currentCompositionLocalMap();
                    Modifier boxResolved = Modifiers.materialize(composer, outerModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, boxPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, boxLocals);
                    // Takes the same key hash and applyOnDeactivated arguments that the row passes
                    // separately to setKeyHash and apply.
                    Updater.setKeyHashAndApply(boxKey, composer, LayoutNode.setCompositeKeyHash, composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, boxResolved);

                    Modifier innerClip = Modifiers.clip(Modifiers.fillMaxSize, circle);
                    boolean isSelectedInner = Intrinsics.areEqual((String) selected.getValue(), key);
                    // The dot fills the ring's padded interior; when the row is not selected, both
                    // ring and dot use the inactive colour, so the indicator shows as one solid
                    // circle.
                    Boxes.box(Modifiers.background(isSelectedInner ? AppColors.textPrimary : AppColors.inactive, innerClip), composer, 0);
                    // Closes the ring box opened above. The two endGroup(true) calls after the labels
                    // close the column and then the row.
                    composer.endGroup(true);

                    // Puts a 14-size gap between the indicator and the labels.
                    Units.spacer(composer, Modifiers.size(emptyModifier, 14.0f));
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0);
                    int columnKey = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap columnLocals = composer.currentCompositionLocalMap();
                    Modifier columnResolved = Modifiers.materialize(composer, emptyModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, columnPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, columnLocals);
                    Updater.setKeyHashAndApply(columnKey, composer, LayoutNode.setCompositeKeyHash, composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, columnResolved);

                    // The first label is drawn in the primary colour at 15 sp, and the second in
                    // the secondary colour at 12.5 sp.
                    Texts.text((String) labels.first, null, AppColors.textPrimary, Units.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    Texts.text((String) labels.second, null, AppColors.textSecondary, Units.spOf(12.5d), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    composer.endGroup(true);
                    composer.endGroup(true);
                    // Advances only after the row is fully closed, so the next entry gets a
                    // divider.
                    index = nextIndex;
                }
                // An empty list emits no rows but still returns unit.
                return unit;
            }
            case 1: {
                List list = (List) firstObj;
                VpnViewModel viewModel = (VpnViewModel) secondObj;
                // The MutableState value is held as State, so getValue reads it the same way as in kind 0.
                // Entries here are title and subtitle pairs, and the title doubles as the
                // selection key.
                State selected = (MutableState) thirdObj;
                Composer composer = (Composer) firstArg;
                int changed = ((Integer) secondArg).intValue();
                // The body sits in the if branch and skipToGroupEnd in the else, giving the same
                // behaviour as the early return in kind 0.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int index = 0;
                    for (Object item : list) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ValuePair entry = (ValuePair) item;
                        String title = (String) entry.first;
                        String subtitle = (String) entry.second;
                        if (index > 0) {
                            composer.startReplaceGroup(601077329);
                            ComposeHelpers.Divider(composer, 0);
                        } else {
                            composer.startReplaceGroup(1453536666);
                        }
                        composer.endGroup(false);
                        Modifier rowModifier = Modifiers.fillMaxWidth(emptyModifier, 1.0f);
                        RoleValue role = new RoleValue(3);
                        // Both checks still run because of the non-short-circuit |, even though
                        // their order differs from kind 0.
                        boolean inputsChanged = composer.changed(title) | composer.changedInstance(viewModel);
                        Object onClick = composer.rememberedValue();
                        if (inputsChanged || onClick == empty) {
                            // Unlike the protocol row, DnsRowClick also captures the selected
                            // state.
                            onClick = new DnsRowClick(title, viewModel, selected, (byte) 6);
                            composer.updateRememberedValue(onClick);
                        }
                        Modifier clickableRow = Modifiers.padding(Modifiers.clickable(rowModifier, false, null, role, (Function0) onClick, 11), 16.0f);
                        VerticalAlignment verticalAlignment = Alignments.CenterVertically;
                        RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48);
                        int rowKey = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap rowLocals = composer.currentCompositionLocalMap();
                        Modifier rowResolved = Modifiers.materialize(composer, clickableRow);
                        ComposeUiNode.companion.getClass();
                        NodeConstructor factory = LayoutNode.constructor;

                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }

                        Updater.set(composer, LayoutNode.setMeasurePolicy, rowPolicy);
                        Updater.set(composer, LayoutNode.setCompositionLocalMap, rowLocals);
                        Updater.setKeyHash(composer, Integer.valueOf(rowKey), LayoutNode.setCompositeKeyHash);
                        Updater.apply(composer, LayoutNode.applyOnDeactivated);
                        Updater.set(composer, LayoutNode.setModifier, rowResolved);

                        Modifier outerSize = Modifiers.size(emptyModifier, 22.0f);
                        RoundedShape circle = Shapes.CircleShape;
                        Modifier outerClip = Modifiers.clip(outerSize, circle);
                        // Compares selection against the title, which serves as the key for these
                        // entries.
                        boolean isSelected = Intrinsics.areEqual((String) selected.getValue(), title);
                        Modifier outerModifier = Modifiers.padding(Modifiers.background(isSelected ? AppColors.accent : AppColors.inactive, outerClip), 6.0f);
                        BoxMeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, false);
                        int boxKey = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap boxLocals = composer.currentCompositionLocalMap();
                        Modifier boxResolved = Modifiers.materialize(composer, outerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, LayoutNode.setMeasurePolicy, boxPolicy);
                        Updater.set(composer, LayoutNode.setCompositionLocalMap, boxLocals);
                        Updater.setKeyHashAndApply(boxKey, composer, LayoutNode.setCompositeKeyHash, composer, LayoutNode.applyOnDeactivated);
                        Updater.set(composer, LayoutNode.setModifier, boxResolved);

                        Modifier innerClip = Modifiers.clip(Modifiers.fillMaxSize, circle);
                        boolean isSelectedInner = Intrinsics.areEqual((String) selected.getValue(), title);
                        Boxes.box(Modifiers.background(isSelectedInner ? AppColors.textPrimary : AppColors.inactive, innerClip), composer, 0);
                        composer.endGroup(true);

                        Units.spacer(composer, Modifiers.size(emptyModifier, 14.0f));
                        ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Start, composer, 0);
                        int columnKey = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap columnLocals = composer.currentCompositionLocalMap();
                        Modifier columnResolved = Modifiers.materialize(composer, emptyModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, LayoutNode.setMeasurePolicy, columnPolicy);
                        Updater.set(composer, LayoutNode.setCompositionLocalMap, columnLocals);
                        Updater.setKeyHashAndApply(columnKey, composer, LayoutNode.setCompositeKeyHash, composer, LayoutNode.applyOnDeactivated);
                        Updater.set(composer, LayoutNode.setModifier, columnResolved);

                        // Title and subtitle use the same colours and sizes as the two labels in
                        // kind 0.
                        Texts.text(title, null, AppColors.textPrimary, Units.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                        Texts.text(subtitle, null, AppColors.textSecondary, Units.spOf(12.5d), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                        composer.endGroup(true);
                        composer.endGroup(true);
                        index = nextIndex;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Modifier modifier = (Modifier) firstObj;
                MutableState state = (MutableState) secondObj;
                ComposeLambda content = (ComposeLambda) thirdObj;
                Composer composer = (Composer) firstArg;
                int changed = ((Integer) secondArg).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // This callback is remembered without keys, so it is built once per slot and
                    // keeps the first state it captured even if a later call passes a different
                    // one.
                    Object callback = composer.rememberedValue();
                    if (callback == empty) {
                        callback = new AnchorPositionCallback(state, (byte) 2);
                        composer.updateRememberedValue(callback);
                    }
                    // The position callback is attached to the caller's modifier, so the box
                    // reports its own placement.
                    Modifier boxModifier = Modifiers.onGloballyPositioned(modifier, (Function1) callback);
                    // Unlike the radio rings, this box passes true as the second argument.
                    BoxMeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, true);
                    int boxKey = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap boxLocals = composer.currentCompositionLocalMap();
                    Modifier boxResolved = Modifiers.materialize(composer, boxModifier);
                    ComposeUiNode.companion.getClass();
                    NodeConstructor factory = LayoutNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, boxPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, boxLocals);
                    Updater.setKeyHash(composer, Integer.valueOf(boxKey), LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, boxResolved);
                    // Content is emitted inside the box before endGroup(true) closes it.
                    content.render(composer, 0);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Modifier modifier = (Modifier) firstObj;
                TextFieldSelectionManager config = (TextFieldSelectionManager) secondObj;
                ComposeLambda content = (ComposeLambda) thirdObj;
                Composer composer = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                Texts.selectionContainer(modifier, config, content, composer, ComposeFlags.updateChangedFlags(385));
                return unit;
            }
            case 4: {
                Ref.FloatRef accumulated = (Ref.FloatRef) firstObj;
                ScrollingLogic scrolling = (ScrollingLogic) secondObj;
                NestedScrollScope scope = (NestedScrollScope) thirdObj;
                float value = ((Float) firstArg).floatValue();
                ((Float) secondArg).getClass();
                // Only the part not yet consumed is sent. For example, with accumulated.element at 10
                // and value 25, the request is built from 15.
                long delta = scrolling.toOffset(scrolling.reverseIfNeeded(value - accumulated.element));
                // Runs the scroll on the scope's scrolling logic, with its outerStateScope and the
                // argument 1, instead of on scrolling itself.
                ScrollingLogic target = scope.scrollingLogic;
                // The result is turned back into a float along the axis and reversed the same way
                // as the request, so consumed shares the sign convention of value.
                float consumed = scrolling.reverseIfNeeded(scrolling.toFloat(target.performScroll(target.outerStateScope, delta, 1)));
                // Adding what the target reported keeps accumulated.element equal to the total consumed,
                // so a repeat call with the same value sends only the remainder.
                accumulated.element += consumed;
                return unit;
            }
            default: {
                UpdateInfo updateInfo = (UpdateInfo) firstObj;
                DownloadState downloadState = (DownloadState) thirdObj;
                // progress decides the branch further down: null or 1.0 and above show the
                // buttons, while any value below 1.0 shows the progress bar.
                Float progress = downloadState.progress;
                VpnViewModel viewModel = (VpnViewModel) secondObj;
                Composer composer = (Composer) firstArg;
                int changed = ((Integer) secondArg).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    boolean mandatory = updateInfo.mandatory;
                    String version = updateInfo.version;
                    // A mandatory update gets a fixed warning heading at 14 sp in the warning
                    // colour. Otherwise the heading names the version at 22 sp in the primary
                    // colour.
                    String heading = mandatory ? "Обязательное обновление" : "Вышла версия ".concat(version);
                    long headingColor = mandatory ? AppColors.warning : AppColors.textPrimary;
                    long headingSize = mandatory ? Units.sp(14) : Units.sp(22);
                    FontWeight fontWeight = FontWeight.SemiBold;
                    Texts.text(heading, null, headingColor, headingSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262058);
                    // Only a mandatory update adds a second, 26 sp semi-bold line under the
                    // heading.
                    if (mandatory) {
                        composer.startReplaceGroup(1891770890);
                        Texts.text("Обновите приложение", null, AppColors.textPrimary, Units.sp(26), fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058);
                    } else {
                        composer.startReplaceGroup(-1484553257);
                    }
                    composer.endGroup(false);
                    long size = updateInfo.size;
                    // Builds the description from the version and ComposeHelpers.formatSize of the
                    // update size.
                    String description = "У вас 1.3.1, новая " + version + ", " + ComposeHelpers.formatSize(size) + ". Скачается через VPN, подписка и настройки сохранятся.";
                    long bodyColor = AppColors.textBody;
                    Texts.text(description, null, bodyColor, Units.sp(14), null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261098);
                    String notes = updateInfo.notes;
                    // No notes card is shown when notes is null or StringsKt.isBlank reports it.
                    if (notes == null || StringsKt.isBlank(notes)) {
                        composer.startReplaceGroup(-1484126697);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(1891781767);
                        // Wraps UpdateNotesContent in a composable lambda with its own key and
                        // passes it to the card.
                        ComposeHelpers.Card(null, ComposableLambdas.composableLambda(1012175099, new UpdateNotesContent(updateInfo, (byte) 19), composer), composer, 48);
                        composer.endGroup(false);
                    }
                    // NaN also takes this branch, since NaN < 1.0 is false. For example, 0.42
                    // shows the bar, while 1.0 or null shows the buttons.
                    if (progress == null || !(progress.floatValue() < 1.0f)) {
                        composer.startReplaceGroup(-1483708662);
                        String message = downloadState.message;
                        // The optional message is shown in the notice colour above the button, and
                        // a null message emits nothing.
                        if (message != null) {
                            composer.startReplaceGroup(1891801945);
                            Texts.text(message, null, AppColors.notice, Units.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                        } else {
                            composer.startReplaceGroup(-1483637641);
                        }
                        composer.endGroup(false);
                        // Only the button label depends on mandatory; the remembered action is the
                        // same kind 8 in both cases.
                        String buttonText = mandatory ? "Обновить сейчас" : "Обновить";
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object onUpdate = composer.rememberedValue();
                        if (viewModelChanged || onUpdate == empty) {
                            // Bytes 8 and 9 select separate UpdateCardAction kinds, one for updating now and
                            // one for later.
                            onUpdate = new UpdateCardAction(viewModel, (byte) 8);
                            composer.updateRememberedValue(onUpdate);
                        }
                        ComposeHelpers.PrimaryButton(buttonText, false, (Function0) onUpdate, composer, 0, 2);
                        // A mandatory update shows an explanatory note in place of the second
                        // button. Otherwise a secondary button runs the kind 9 action, which is
                        // remembered in its own slot.
                        if (mandatory) {
                            composer.startReplaceGroup(1891809498);
                            Texts.text("Без обновления VPN не работает: он включён только для загрузки файла.", null, AppColors.textSecondary, Units.spOf(12.5d), null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 24582, 0, 261098);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1891807659);
                            boolean viewModelChangedLater = composer.changedInstance(viewModel);
                            Object onLater = composer.rememberedValue();
                            if (viewModelChangedLater || onLater == empty) {
                                onLater = new UpdateCardAction(viewModel, (byte) 9);
                                composer.updateRememberedValue(onLater);
                            }
                            ComposeHelpers.SecondaryButton("Позже", 0L, (Function0) onLater, composer, 6, 2);
                            composer.endGroup(false);
                        }
                        // Closes the button-branch group opened before the message.
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1484048391);
                        boolean stateChanged = composer.changedInstance(downloadState);
                        Object progressValue = composer.rememberedValue();
                        // The progress lambda is rebuilt whenever changedInstance reports a different
                        // downloadState.
                        if (stateChanged || progressValue == empty) {
                            // LambdaDispatcher hands the indicator its progress through a lambda
                            // built from downloadState.
                            progressValue = new LambdaDispatcher(downloadState, (byte) 22);
                            composer.updateRememberedValue(progressValue);
                        }
                        // The bar fills the full width at a height of 8, and its corner radius of
                        // 4 is half that height, so its ends are fully rounded.
                        ProgressIndicators.linearProgressIndicator((Function0) progressValue, Modifiers.clip(Modifiers.height(Modifiers.fillMaxWidth(emptyModifier, 1.0f), 8.0f), Shapes.RoundedCornerShape(4.0f)), AppColors.accent, AppColors.track, 0, 0.0f, null, composer, 0);
                        // progress is non-null here because null takes the other branch. The cast
                        // truncates, so 0.427 becomes 42.7 and shows as 42.
                        int percent = (int) (progress.floatValue() * 100.0f);
                        StringBuilder sb = new StringBuilder("Загружаю ");
                        sb.append(percent);
                        sb.append("% — не выключайте VPN");
                        Texts.text(sb.toString(), null, bodyColor, Units.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                        // Closes the progress-branch group.
                        composer.endGroup(false);
                    }
                } else {
                    // Skipping leaves everything previously emitted for this card in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
