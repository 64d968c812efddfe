// Stands in for BackHandler's callback: while enabled, Back runs onBack.
package app;

import kotlin.jvm.functions.Function0;

public final class BackCallback {
    public final BackCallbackInfo info;
    public Function0 onBack;
    public Object onCompleted;
    public boolean isEnabled = true;

    public BackCallback(BackCallbackInfo info) {
        this.info = info;
    }
}
