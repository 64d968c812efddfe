/*
 * Binds one tab to the shared selection callback, so each tab's click passes its own ScreenTab to
 * onSelect; the kind is not kept, so the rail and the bottom bar behave alike.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A tap on a tab of the rail (kind 0) or of the bottom bar (kind 1): select it. */
public final class TabClick implements Function0<Object> {
    private final Function1 onSelect;
    private final ScreenTab tab;

    public TabClick(Function1 onSelect, ScreenTab tab, byte kind) {
        this.onSelect = onSelect;
        this.tab = tab;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(tab);
        return Unit.INSTANCE;
    }
}
