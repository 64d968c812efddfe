/*
 * Carries a callback's captured values in two untyped fields, and a byte picks which body invoke
 * runs, so one class can stand for several one-argument functions.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A one-argument function whose kind selects the body. Kind 3 is NetworkTask's update download
 * reporting its progress; any other kind throws.
 */
public final class ActionLambda implements Function1 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionLambda(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 3 casts first to VpnViewModel, second to UpdateInfo and value to Float, so another
        // type fails with ClassCastException; otherwise Unit is returned.
        if (kind == 3) {
            // The update download's progress (0..1) on the view model's update card.
            ((VpnViewModel) first).serverState.updateState(null, new DownloadState((UpdateInfo) second, (Float) value, null));
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ActionLambda kind " + kind);
    }
}
