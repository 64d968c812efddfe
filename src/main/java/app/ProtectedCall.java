package app;

import kotlin.jvm.functions.Function2;
import app.ModifierBase;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.ContextMenuColors;
import kotlin.jvm.functions.Function0;
import app.ContextMenuUi;

/**
 * Holds the arguments of one ContextMenuUi.ContextMenuItem call so d can replay it later.
 */
public final class ProtectedCall implements Function2 {
    public final String name;
    public final boolean flag;
    public final ContextMenuColors source;
    public final ModifierBase modifier;
    public final Function3 content;
    public final Function0 supplier;
    public final int index;

    public ProtectedCall(String name, boolean flag, ContextMenuColors source, ModifierBase modifier, Function3 content, Function0 supplier, int index) {
        this.name = name;
        this.flag = flag;
        this.source = source;
        this.modifier = modifier;
        this.content = content;
        this.supplier = supplier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ComposeFlags.updateChangedFlags(this.index | 1);
        ContextMenuUi.ContextMenuItem(this.name, this.flag, this.source, this.modifier, this.content, this.supplier, composer, changed);
        return Unit.INSTANCE;
    }
}
