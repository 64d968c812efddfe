package app;

import kotlin.jvm.functions.Function0;

/** A picker's row click where the title is the value: the picker's state takes it. */
public final class ac implements Function0 {
    private final String title;
    private final kk0 selected;

    public ac(String title, VpnViewModel viewModel, y61 selected, byte kind) {
        this.title = title;
        this.selected = (kk0) selected;
    }

    @Override
    public Object invoke() {
        selected.setValue(title);
        return UnitValue.INSTANCE;
    }
}
