// Stands in for androidx SavedStateHandlesProvider: the restored state that view-model handles take their values from.
package app;

import android.os.Bundle;

public final class HandlesProvider {
    private final Bundle saved;
    private boolean restored;
    public Bundle restoredState;

    public HandlesProvider(Bundle saved) {
        this.saved = saved;
    }

    /** Takes the saved state once; handles then consume it key by key. */
    public void restore() {
        if (!restored) {
            restoredState = saved;
            restored = true;
        }
    }
}
