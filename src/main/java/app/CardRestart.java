/*
 * Serves as the restart block of two composables, rerunning Card or CardRow with the modifier and
 * content captured when the restart group ended; ComposeItems.CardRow registers it with mode 1.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardRestart implements Function2 {
    public final byte mode;
    public final Modifier modifier;
    public final ComposableContent content;

    /**
     * The int argument is not stored; only modifier, slot and mode are kept.
     */
    public CardRestart(Modifier modifier, ComposableContent slot, int changed, byte mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.content = slot;
    }

    @Override
    public final Object invoke(Object composerObject, Object second) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ComposableContent slot = this.content;
        Modifier modifier = this.modifier;
        Composer composer = (Composer) composerObject;
        // Mode 0 renders Card and every other mode renders CardRow; the second argument is ignored and
        // Unit is always returned.
        switch (mode) {
            case 0:
                // Both branches pass flags built by updateChangedFlags(49), whatever value was
                // given at construction.
                ComposeHelpers.Card(modifier, slot, composer, ComposeFlags.updateChangedFlags(49));
                return unit;
            default:
                ComposeItems.CardRow(modifier, slot, composer, ComposeFlags.updateChangedFlags(49));
                return unit;
        }
    }
}
