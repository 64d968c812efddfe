/*
 * One lambda class serves two root callbacks over the same mutable state: the zero-argument invoke
 * resets it to SettingsSubPage.None, and the one-argument invoke stores whatever value it is
 * given.
 */
package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * The root's state lambdas. Kind 12 (Function0) is Back on a sub-page: close it. Kind 13
 * (Function1) selects what it is given: a tab, or the sub-page a settings row opens.
 */
public final class StateLambda extends Lambda<Object> implements Function0<Object>, Function1<Object, Object> {
    private final MutableState state;

    public StateLambda(MutableState state, byte kind) {
        // The arity given to Lambda is 0 for kind 12 and 1 for every other kind, so it matches the
        // invoke that the caller is expected to use.
        super(kind == 12 ? 0 : 1);
        this.state = state;
    }

    @Override
    public Object invoke() {
        state.setValue(SettingsSubPage.None);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
