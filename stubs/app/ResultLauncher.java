// Stands in for androidx ActivityResultLauncher on top of the platform's activity results and permission requests.
package app;

import android.content.Intent;
import kotlin.jvm.functions.Function1;

public final class ResultLauncher {
    public final ComposeActivity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final Function1 callback;

    public ResultLauncher(ComposeActivity activity, int requestCode, ResultContract contract, Function1 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** Kind 0 starts the Intent for a result; kind 1 asks for the named permission. */
    public final void launch(Object input) {
        // The callback is not called here, whereas in androidx the ActivityResultRegistry delivers
        // results to it.
        if (contract.kind == 0) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }
}
