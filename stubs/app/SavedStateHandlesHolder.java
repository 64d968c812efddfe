// Stands in for androidx SavedStateHandlesVM: the saved-state handles of a store, by view-model key.
package app;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandlesHolder {
    public final Map<Object, Object> handles = new LinkedHashMap<>();
}
