/*
 * Renders one of five composable bodies, chosen by kind, whenever the stored function is invoked
 * with a Composer and an Integer of changed bits. Kind 0 emits a top-start box node that reports
 * its global position through a remembered callback, then draws the stored content and the stored
 * overlay with a remembered dismiss action. Kinds 1 to 3 only cast their four stored values back
 * and forward them to other composables with fixed flag values. The default kind reads the
 * settings store, the view model and the subscription state and draws four titled rows separated
 * by dividers, each with a remembered click action.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds four untyped slots and a kind byte. invoke() casts the slots back by kind, so each constructor
 * must store values where its case reads them.
 * The app creates only kind 5, the settings tab's list of rows (apps kept out of the VPN, DNS,
 * protocol, subscription); kinds 0 to 3 are a context-menu area and three library restart blocks.
 */
public final class VpnStatusContent implements Function2 {
    /**
     * Chooses the case in invoke(); the four object fields below have no fixed meaning apart from
     * it.
     */
    public final byte kind;
    public final Object owner;
    public final Object source;
    public final Object extra;
    public final Object target;

    /**
     * Each argument lands in the field that case 3 casts it back from, so owner, source, extra and
     * target keep their roles.
     */
    public VpnStatusContent(ProviderOwner contentOwner, ProviderSource contentSource, ff1 contentExtra, ComposeLambda contentTarget, int changed) {
        this.kind = 3;
        this.owner = contentOwner;
        this.source = contentSource;
        this.extra = contentExtra;
        this.target = contentTarget;
    }

    /**
     * Case 2 reads source as the action, owner as the modifier, target as the config and extra as
     * the style, which is the same placement this constructor uses.
     */
    public VpnStatusContent(Function0 action, Modifier modifier, ActionConfig config, ActionStyle style, int changed) {
        this.kind = (byte) 2;
        this.source = action;
        this.owner = modifier;
        this.target = config;
        this.extra = style;
    }

    /**
     * Title, subtitle and caption go to source, target and extra, matching the order in which case
     * 1 passes them to Texts.titleBlock.
     */
    public VpnStatusContent(String title, String subtitle, String caption, Modifier modifier, int changed) {
        this.kind = (byte) 1;
        this.source = title;
        this.target = subtitle;
        this.extra = caption;
        this.owner = modifier;
    }

    /**
     * Used for kind 0 and for any other kind, which falls to the default case. A value whose type
     * does not match that case's casts fails with ClassCastException when invoke() runs.
     */
    public VpnStatusContent(Object owner, Object source, Object target, Object extra, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.extra = extra;
    }

    // The kind selects which composable body runs.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        // Slots.EMPTY marks a remembered slot that has never been written, and each case compares
        // rememberedValue() to it so that a value is built only once.
        Object empty = Slots.EMPTY;
        Object unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        Object source = this.source;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) owner;
                ContextMenuState menuState = (ContextMenuState) source;
                ComposeLambda content = (ComposeLambda) target;
                ContextMenuPopup overlay = (ContextMenuPopup) extra;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // When shouldExecute returns false the body is skipped and skipToGroupEnd() is called instead.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // rememberedValue() reads the slots in call order, so this callback slot comes
                    // before the dismiss-action slot read further down. Swapping the two reads
                    // would hand each the other's stored object.
                    Object sizeCallback = composer.rememberedValue();
                    if (sizeCallback == empty) {
                        sizeCallback = new ContextMenuPositionCallback(menuState, (byte) 3);
                        composer.updateRememberedValue(sizeCallback);
                    }
                    Modifier observedModifier = Modifiers.onGloballyPositioned(modifier, (Function1) sizeCallback);
                    // TopStart with propagateMinConstraints true is one of the nine prebuilt keys,
                    // so this returns the shared instance from the propagating table rather than a
                    // new policy.
                    BoxMeasurePolicy measurePolicy = ContentHelpers.maybeCachedBoxMeasurePolicy(Alignments.TopStart, true);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalsMap locals = composer.currentCompositionLocalMap();
                    Modifier materialized = Modifiers.materialize(composer, observedModifier);
                    ComposeUiNode.companion.getClass();
                    NodeConstructor factory = LayoutNode.constructor;
                    composer.startReusableNode();
                    // composer.inserting chooses between building a new node through the factory and reusing the
                    // current one. Either way the setters below must run before endGroup(true) closes the
                    // node.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, measurePolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, locals);
                    Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, materialized);
                    // The content is emitted before the overlay, so both become children of this
                    // node in that order, and endGroup(true) closes the node only after both.
                    content.render(composer, 0);
                    Object action = composer.rememberedValue();
                    // The dismiss action is built once, with the menuState seen on first
                    // composition, and the same object is reused on later recompositions.
                    if (action == empty) {
                        action = new ContextMenuDismiss(menuState, (byte) 1);
                        composer.updateRememberedValue(action);
                    }
                    overlay.render((Function0) action, composer, 6);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                String title = (String) source;
                String subtitle = (String) target;
                String caption = (String) extra;
                Modifier modifier = (Modifier) owner;
                Composer composer = (Composer) composerArg;
                Texts.titleBlock(title, subtitle, caption, modifier, composer, ComposeFlags.updateChangedFlags(391));
                return unit;
            }
            case 2: {
                Function0 action = (Function0) source;
                Modifier modifier = (Modifier) owner;
                ActionConfig config = (ActionConfig) target;
                ActionStyle style = (ActionStyle) extra;
                Composer composer = (Composer) composerArg;
                LibraryComposables.ActionItem(action, modifier, config, style, composer, ComposeFlags.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                ProviderOwner contentOwner = (ProviderOwner) owner;
                ProviderSource contentSource = (ProviderSource) source;
                ff1 contentExtra = (ff1) extra;
                ComposeLambda contentTarget = (ComposeLambda) target;
                Composer composer = (Composer) composerArg;
                LibraryComposables.ProvideContent(contentOwner, contentSource, contentExtra, contentTarget, composer, ComposeFlags.updateChangedFlags(3073));
                return unit;
            }
            default: {
                // The default case serves any kind outside 0 to 3. Its casts require owner,
                // source, target and extra to be a SettingsStore, a Function1, a VpnViewModel and
                // a State.
                SettingsStore store = (SettingsStore) owner;
                Function1 onSelect = (Function1) source;
                VpnViewModel vpnViewModel = (VpnViewModel) target;
                State subscriptionState = (State) extra;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int appCount = store.excludedApps().size();
                    // A count of zero becomes null, so the label falls to the fixed text below;
                    // for example, three excluded apps give the label "3".
                    Integer countValue = appCount > 0 ? Integer.valueOf(appCount) : null;
                    String appRulesLabel;
                    if (countValue != null) {
                        appRulesLabel = String.valueOf(countValue.intValue());
                    } else {
                        appRulesLabel = "нет";
                    }

                    // Each row rebuilds its RowClickAction when onSelect changed or its slot is
                    // still empty. Every row passes the same onSelect with its own byte, 1 to 4.
                    boolean appsChanged = composer.changed(onSelect);
                    Object appsAction = composer.rememberedValue();
                    if (appsChanged || appsAction == empty) {
                        appsAction = new RowClickAction(onSelect, (byte) 1);
                        composer.updateRememberedValue(appsAction);
                    }
                    ComposeHelpers.TitledRow("Приложения без VPN", appRulesLabel, (Function0) appsAction, composer, 6, 0);
                    ComposeHelpers.Divider(composer, 0);

                    // The DNS row shows the store value as returned, with no fallback text.
                    String dnsLabel = store.dnsServer();
                    boolean dnsChanged = composer.changed(onSelect);
                    Object dnsAction = composer.rememberedValue();
                    if (dnsChanged || dnsAction == empty) {
                        dnsAction = new RowClickAction(onSelect, (byte) 2);
                        composer.updateRememberedValue(dnsAction);
                    }
                    ComposeHelpers.TitledRow("DNS", dnsLabel, (Function0) dnsAction, composer, 6, 0);
                    ComposeHelpers.Divider(composer, 0);

                    // The chosen protocol comes from the view model and the one in use from
                    // VpnLauncher.protoState, and the label below needs both.
                    State activeProto = StateCollector.collectState(vpnViewModel.protocol, composer);
                    State currentProto = StateCollector.collectState(VpnLauncher.protoState, composer);

                    String protoLabel;
                    // When the chosen protocol is "auto" and a current one is known, the label
                    // joins the auto text with protoName of the current one. With no current
                    // protocol only the auto text shows, and any other choice shows protoName of
                    // the chosen value. areEqual also accepts a null value here, which takes the
                    // non-auto branch.
                    if (Intrinsics.areEqual((String) activeProto.getValue(), "auto")) {
                        if ((String) currentProto.getValue() != null) {
                            protoLabel = "авто, сейчас ".concat(VpnLauncher.protoName((String) currentProto.getValue()));
                        } else {
                            protoLabel = "авто";
                        }
                    } else {
                        protoLabel = VpnLauncher.protoName((String) activeProto.getValue());
                    }
                    boolean protoChanged = composer.changed(onSelect);
                    Object protoAction = composer.rememberedValue();
                    if (protoChanged || protoAction == empty) {
                        protoAction = new RowClickAction(onSelect, (byte) 3);
                        composer.updateRememberedValue(protoAction);
                    }
                    ComposeHelpers.TitledRow("Протокол", protoLabel, (Function0) protoAction, composer, 6, 0);
                    ComposeHelpers.Divider(composer, 0);

                    Subscription subscription = (Subscription) subscriptionState.getValue();
                    String subscriptionLabel = null;
                    if (subscription != null) {
                        // Remaining traffic takes priority over the end date, and a null remaining
                        // counts as 0.
                        if (subscription.hasTrafficLimit()) {
                            Long remaining = subscription.getRemainingTraffic();
                            subscriptionLabel = ComposeHelpers.formatSize(remaining != null ? remaining.longValue() : 0L);
                        } else {
                            Number end = subscription.expiresAt;
                            if (end != null) {
                                // expiresAt is treated as seconds: multiplying by 1000 gives the
                                // milliseconds that Date expects, so 86400 becomes 86400000. The
                                // date is then formatted as day and short month with a Russian
                                // locale and prefixed.
                                long endSeconds = end.longValue();
                                subscriptionLabel = "до " + new SimpleDateFormat("d MMM", new Locale("ru")).format(new Date(endSeconds * 1000L));
                            }
                        }
                        // The label is never null. No subscription, or one with neither traffic limit
                        // nor end date, shows an empty string.
                        if (subscriptionLabel == null) {
                            subscriptionLabel = "";
                        }
                    } else {
                        subscriptionLabel = "";
                    }
                    boolean subscriptionChanged = composer.changed(onSelect);
                    Object subscriptionAction = composer.rememberedValue();
                    if (subscriptionChanged || subscriptionAction == empty) {
                        subscriptionAction = new RowClickAction(onSelect, (byte) 4);
                        composer.updateRememberedValue(subscriptionAction);
                    }
                    // Unlike the rows above, the subscription row has no divider after it.
                    ComposeHelpers.TitledRow("Подписка", subscriptionLabel, (Function0) subscriptionAction, composer, 6, 0);
                } else {
                    // On a skip none of the four rows is emitted, and no remembered action is read
                    // or replaced.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
