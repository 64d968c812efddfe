// Stands in for androidx SavedStateHandle: a view model's saved values by key.
package app;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateHandle {
    public final Map<String, Object> values;

    public StateHandle(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }
}
