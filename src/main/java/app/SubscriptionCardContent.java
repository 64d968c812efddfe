/*
 * Emits Compose content for a subscription card, chosen by kind. Kind 0 builds a padded column
 * with a status line, a large headline, an optional traffic hint and an optional remaining-count
 * line. Any other kind emits titled rows separated by dividers. Both branches read only the
 * captured subscription and skip their body when the composer reports nothing changed.
 */
package app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionCardContent implements Function2 {

    public final byte kind;

    public final Subscription subscription;

    public SubscriptionCardContent(Subscription subscription, byte kind) {
        this.kind = kind;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        long zero = 0L;
        Subscription subscription = this.subscription;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The low two bits of changed decide whether the body runs; when it does not, the
                // group is skipped via skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The column is padded by 20, spaces its children 6 apart and aligns them to
                    // the start.
                    Modifier modifier = Modifiers.padding(EmptyModifier.INSTANCE, 20.0F);
                    
                    MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(new SpacedArrangement(6.0F, true, new SpacingAlignment((byte) 1)), Alignments.Start, composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = Modifiers.materialize(composer, modifier);
                    
                    ComposeUiNode.companion.getClass();
                    NodeConstructor factory = LayoutNode.constructor;
                    // A new layout node is created while the composer is inserting; otherwise the
                    // existing node is reused. The updaters then push the measure policy, locals,
                    // key hash and modifier into it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, LayoutNode.setMeasurePolicy, columnPolicy);
                    Updater.set(composer, LayoutNode.setCompositionLocalMap, localMap);
                    Updater.setKeyHash(composer, compositeKeyHash, LayoutNode.setCompositeKeyHash);
                    Updater.apply(composer, LayoutNode.applyOnDeactivated);
                    Updater.set(composer, LayoutNode.setModifier, materialized);
                    
                    // The subscription counts as active only when it is neither expired nor out of
                    // traffic. The text and colour use the same test, so they always agree.
                    String statusText = (!subscription.isExpired() && !subscription.isTrafficOut()) ? "Активна" : "Закончилась";
                    long statusColor = (!subscription.isExpired() && !subscription.isTrafficOut()) ? SubscriptionColors.activeColor : SubscriptionColors.expiredColor;
                    
                    long textSize = Units.sp(14);
                    FontWeight weight = FontWeight.Bold;
                    Texts.text(statusText, null, statusColor, textSize, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    
                    
                    String detailText;
                    // A traffic limit takes priority over the expiry date for the headline. A null
                    // remaining amount is shown as 0.
                    if (subscription.hasTrafficLimit()) {
                        Long remaining = subscription.getRemainingTraffic();
                        detailText = ComposeHelpers.formatSize(remaining != null ? remaining.longValue() : 0L);
                    } else {
                        Number endDate = subscription.expiresAt;
                        if (endDate != null) {
                            long endSeconds = endDate.longValue();
                            // expiresAt holds seconds, so multiplying by 1000 gives the
                            // milliseconds Date expects. It is formatted as the day and the full
                            // month name in the Russian locale.
                            detailText = "до " + new SimpleDateFormat("d MMMM", new Locale("ru")).format(new Date(endSeconds * 1000L));
                        } else {
                            detailText = "без срока";
                        }
                    }
                    Texts.text(detailText, null, SubscriptionColors.titleColor, Units.sp(30), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    
                    // Each branch opens a replace group with its own key, so the composer can tell
                    // the two shapes apart. The shared endGroup(false) below closes whichever one
                    // was opened.
                    if (subscription.hasTrafficLimit()) {
                        composer.startReplaceGroup(1401209443);
                        Long trafficLimit = subscription.trafficLimit;
                        Texts.text("гигабайт осталось из ".concat(ComposeHelpers.formatSize(trafficLimit != null ? trafficLimit.longValue() : zero)), null, SubscriptionColors.hintColor, Units.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    } else {
                        composer.startReplaceGroup(487899538);
                    }
                    composer.endGroup(false);
                    
                    Number left = subscription.getRemainingCount();
                    // A negative count is treated the same as a missing one, so no remaining-count
                    // line is shown.
                    if (left == null || left.intValue() < 0) {
                        left = null;
                    }
                    
                    if (left == null) {
                        composer.startReplaceGroup(487954376);
                    } else {
                        composer.startReplaceGroup(487954377);
                        int leftValue = left.intValue();
                        Texts.text("осталось " + leftValue + " " + Plurals.pluralize(leftValue), null, SubscriptionColors.hintColor, Units.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    }
                    composer.endGroup(false);
                    // Both inner groups are already closed with false; this call, with true, pairs
                    // with the node opened by startReusableNode.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposeHelpers.TitledRow("Имя", subscription.name, null, composer, 6, 4);
                    ComposeHelpers.Divider(composer, 0);
                    Number deviceLimit = subscription.deviceLimit;
                    int deviceCount = subscription.deviceCount;
                    // With a device limit the row reads "count из limit", for example 2 and 5 give
                    // "2 из 5". Without a limit it shows the count alone.
                    ComposeHelpers.TitledRow("Устройства", deviceLimit != null ? deviceCount + " из " + deviceLimit.intValue() : String.valueOf(deviceCount), null, composer, 6, 4);
                    ComposeHelpers.Divider(composer, 0);
                    // The remaining and spent traffic rows appear only when a traffic limit
                    // exists. A null limit is formatted as 0.
                    if (subscription.hasTrafficLimit()) {
                        composer.startReplaceGroup(482641553);
                        Long remainingLong = subscription.getRemainingTraffic();
                        ComposeHelpers.TitledRow("Осталось", ComposeHelpers.formatSize(remainingLong != null ? remainingLong.longValue() : 0L), null, composer, 6, 4);
                        ComposeHelpers.Divider(composer, 0);
                        String spentText = ComposeHelpers.formatSize(subscription.usedTraffic);
                        Long totalLong = subscription.trafficLimit;
                        String totalText = ComposeHelpers.formatSize(totalLong != null ? totalLong.longValue() : zero);
                        ComposeHelpers.TitledRow("Израсходовано", spentText + " из " + totalText, null, composer, 6, 4);
                        ComposeHelpers.Divider(composer, 0);
                    } else {
                        composer.startReplaceGroup(482764561);
                    }
                    composer.endGroup(false);
                    // The monthly download row is always shown last and has no divider after it.
                    ComposeHelpers.TitledRow("Скачано за месяц", ComposeHelpers.formatSize(subscription.monthlyDownload), null, composer, 6, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
