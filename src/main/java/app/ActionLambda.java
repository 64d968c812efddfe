package app;

import kotlin.jvm.functions.Function1;

/**
 * R8-merged one-argument lambda; the kind selects the body. NetworkTask's update download calls it
 * with its progress; the kinds get their bodies as the files that create them come in.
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
        if (kind == 3) {
            // The update download's progress (0..1) on the view model's update card.
            ((VpnViewModel) first).serverState.updateState(null, new DownloadState((UpdateInfo) second, (Float) value, null));
            return UnitValue.INSTANCE;
        }
        throw new IllegalStateException("ActionLambda kind " + kind);
    }
}
