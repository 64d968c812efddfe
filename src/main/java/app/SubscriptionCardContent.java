package app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument content for one subscription. Kind 0 draws the summary column, and any other kind
 * draws the detail rows.
 */
public final class SubscriptionCardContent implements Function2 {

    public final byte kind;

    public final Subscription state;

    public SubscriptionCardContent(Subscription subscription, byte kind) {
        this.kind = kind;
        this.state = subscription;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        long zero = 0L;
        Subscription state = this.state;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) value;
                int intValue = (Integer) value2;
                // The low two bits of value2 decide whether the body runs; when it does not, the
                // group is skipped via skipToGroupEnd.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier modifier = ObjectUtils.withDimension(EmptyModifier.INSTANCE, 20.0F);
                    
                    MeasurePolicy shape = ColumnLayout.measurePolicy(new SpacedArrangement(6.0F, true, new AlignFunction((byte) 1)), Alignments.start, composer, 6);
                    int hashCode = Long.hashCode(composer.compoundKey);
                    LocalMap background = composer.getLocalMap();
                    Modifier labelModifier = ComposeSupport.materialize(composer, modifier);
                    
                    NodeInfo.companion.getClass();
                    NodeConstructor barrier = NodeOps.constructor;
                    composer.startNode();
                    // A new node is created while inserting and the existing one is reused
                    // otherwise; the setters below run in both cases.
                    if (composer.inserting) {
                        composer.createNode(barrier);
                    } else {
                        composer.useNode();
                    }
                    NodeUtils.set(composer, NodeOps.setMeasurePolicy, shape);
                    NodeUtils.set(composer, NodeOps.setLocalMap, background);
                    NodeUtils.setHash(composer, hashCode, NodeOps.setCompositeKeyHash);
                    NodeUtils.applyUpdate(composer, NodeOps.finishNode);
                    NodeUtils.set(composer, NodeOps.setModifier, labelModifier);
                    
                    // Text and color use the same test, so an expired or depleted subscription
                    // always gets the second text with the expired color.
                    String statusText = (!state.isExpired() && !state.isTrafficOut()) ? "Активна" : "Закончилась";
                    long statusColor = (!state.isExpired() && !state.isTrafficOut()) ? SubscriptionColors.activeColor : SubscriptionColors.expiredColor;
                    
                    long textSize = TextUnits.sp(14);
                    FontWeight style = FontWeight.strong;
                    TextComponent.text(statusText, null, statusColor, textSize, style, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    
                    
                    String detailText;
                    if (state.hasTrafficLimit()) {
                        Long remaining = state.getRemainingTraffic();
                        // A null remaining-traffic value is shown as zero.
                        detailText = ComposeHelpers.formatSize(remaining != null ? remaining.longValue() : 0L);
                    } else {
                        Number endDate = state.expiresAt;
                        if (endDate != null) {
                            long endSeconds = endDate.longValue();
                            // expiresAt is in seconds, so 1700000000 becomes 1700000000000 ms for
                            // Date.
                            detailText = "до " + new SimpleDateFormat("d MMMM", new Locale("ru")).format(new Date(endSeconds * 1000L));
                        } else {
                            detailText = "без срока";
                        }
                    }
                    TextComponent.text(detailText, null, SubscriptionColors.titleColor, TextUnits.sp(30), style, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    
                    if (state.hasTrafficLimit()) {
                        // The two branches open distinct replace groups so the composer can tell
                        // the layouts apart; endGroup below closes either one.
                        composer.startReplaceGroup(1401209443);
                        Long total = state.trafficLimit;
                        TextComponent.text("гигабайт осталось из ".concat(ComposeHelpers.formatSize(total != null ? total.longValue() : zero)), null, SubscriptionColors.hintColor, TextUnits.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    } else {
                        composer.startReplaceGroup(487899538);
                    }
                    composer.endGroup(false);
                    
                    Number left = state.getRemainingCount();
                    // Negative counts are treated as absent, so no count line is shown.
                    if (left == null || left.intValue() < 0) {
                        left = null;
                    }
                    
                    if (left == null) {
                        composer.startReplaceGroup(487954376);
                    } else {
                        composer.startReplaceGroup(487954377);
                        int leftValue = left.intValue();
                        TextComponent.text("осталось " + leftValue + " " + Plurals.pluralize(leftValue), null, SubscriptionColors.hintColor, TextUnits.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    }
                    composer.endGroup(false);
                    // Closes the node opened by startNode above.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) value;
                int intValue = (Integer) value2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeHelpers.TitledRow("Имя", state.name, null, composer, 6, 4);
                    ComposeHelpers.Preview(composer, 0);
                    Number total = state.deviceLimit;
                    int done = state.deviceCount;
                    // Without a device limit only the count is shown, e.g. 2; with a limit of 5 it
                    // becomes "2 из 5".
                    ComposeHelpers.TitledRow("Устройства", total != null ? done + " из " + total.intValue() : String.valueOf(done), null, composer, 6, 4);
                    ComposeHelpers.Preview(composer, 0);
                    if (state.hasTrafficLimit()) {
                        composer.startReplaceGroup(482641553);
                        Long remainingLong = state.getRemainingTraffic();
                        ComposeHelpers.TitledRow("Осталось", ComposeHelpers.formatSize(remainingLong != null ? remainingLong.longValue() : 0L), null, composer, 6, 4);
                        ComposeHelpers.Preview(composer, 0);
                        String spentText = ComposeHelpers.formatSize(state.usedTraffic);
                        Long totalLong = state.trafficLimit;
                        String totalText = ComposeHelpers.formatSize(totalLong != null ? totalLong.longValue() : zero);
                        ComposeHelpers.TitledRow("Израсходовано", spentText + " из " + totalText, null, composer, 6, 4);
                        ComposeHelpers.Preview(composer, 0);
                    } else {
                        composer.startReplaceGroup(482764561);
                    }
                    composer.endGroup(false);
                    ComposeHelpers.TitledRow("Скачано за месяц", ComposeHelpers.formatSize(state.monthlyDownload), null, composer, 6, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
