/*
 * Stores each text the field reports into the state as it is, so whatever reads that state sees
 * the raw typed text; the kind is not kept.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A link field's onValueChange (kind 0 on the TV, 1 on the phone): the typed text becomes the field's state. */
public final class TextStateSetter implements Function1 {
    public final MutableState state;

    public TextStateSetter(MutableState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object text) {
        state.setValue(text);
        return Unit.INSTANCE;
    }
}
