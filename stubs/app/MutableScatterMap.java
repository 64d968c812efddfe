// Stands in for androidx.collection's MutableScatterMap.
package app;

import java.util.HashMap;

/**
 * A java.util.HashMap here, whereas androidx's ScatterMap is no java.util.Map.
 */
public final class MutableScatterMap extends HashMap<Object, Object> {
    public MutableScatterMap(int capacity) {
        super(capacity);
    }
}
