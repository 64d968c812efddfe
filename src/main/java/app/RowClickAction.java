package app;

/** A settings row's click: kind 1 opens the apps kept out of the VPN, 2 DNS, 3 the protocol, 4 the subscription. */
public final class RowClickAction implements wz {
    public final h00 onSelect;
    public final byte kind;

    public RowClickAction(h00 onSelect, byte kind) {
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onSelect.h(kind == 1 ? PowerMode.Apps : kind == 2 ? PowerMode.Dns : kind == 3 ? PowerMode.Protocol : PowerMode.Subscription);
        return pf1.a;
    }
}
