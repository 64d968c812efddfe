/*
 * Maps a settings row's kind to the sub-page it opens.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** A settings row's click: kind 1 opens the apps kept out of the VPN, 2 DNS, 3 the protocol, 4 the subscription. */
public final class RowClickAction implements Function0 {
    public final Function1 onSelect;
    public final byte kind;

    public RowClickAction(Function1 onSelect, byte kind) {
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 1, 2 or 3 opens Subscription, including 4.
        onSelect.invoke(kind == 1 ? SettingsSubPage.Apps : kind == 2 ? SettingsSubPage.Dns : kind == 3 ? SettingsSubPage.Protocol : SettingsSubPage.Subscription);
        return Unit.INSTANCE;
    }
}
