/*
 * Click handler that writes its title into the picker's selected state. The viewModel and kind
 * arguments are not kept. The constructor casts selected to MutableState, so any other State type
 * throws there.
 */
package app;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/** A picker's row click where the title is the value: the picker's state takes it. */
public final class DnsRowClick implements Function0 {
    private final String title;
    private final MutableState selected;

    public DnsRowClick(String title, VpnViewModel viewModel, State selected, byte kind) {
        this.title = title;
        this.selected = (MutableState) selected;
    }

    @Override
    public Object invoke() {
        selected.setValue(title);
        return Unit.INSTANCE;
    }
}
