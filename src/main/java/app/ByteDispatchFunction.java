package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ByteDispatchFunction implements Function2 {
    public final byte mode;
    public final Modifier scope;
    public final ContentSlot content;

    /**
     * The int argument is not stored; only modifier, slot and mode are kept.
     */
    public ByteDispatchFunction(Modifier modifier, ContentSlot slot, int i, byte b) {
        this.mode = b;
        this.scope = modifier;
        this.content = slot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        ContentSlot slot = this.content;
        Modifier modifier = this.scope;
        Composer composer = (Composer) obj;
        // Mode 0 renders Card and every other mode renders CardRow; obj2 is ignored and
        // Unit is always returned.
        switch (b) {
            case 0:
                ComposeHelpers.Card(modifier, slot, composer, ComposeFlags.updateChangedFlags(49));
                return unit;
            default:
                ComposeItems.CardRow(modifier, slot, composer, ComposeFlags.updateChangedFlags(49));
                return unit;
        }
    }
}
