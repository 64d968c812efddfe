// Stands in for androidx SavedStateHandle: a view model's saved values, the restored ones over the defaults.
package app;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StateHandle {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public StateHandle(Bundle restored, Bundle defaults) {
        for (Bundle bundle : new Bundle[]{defaults, restored}) {
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    values.put(key, bundle.get(key));
                }
            }
        }
    }
}
