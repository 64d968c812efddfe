// Stands in for androidx.collection's MutableScatterMap under its obfuscated name ek0 (l put, g get, c clear).
package app;

import java.util.HashMap;

public final class ek0 extends HashMap<Object, Object> {
    public ek0(int capacity) {
        super(capacity);
    }

    public void l(Object key, Object value) {
        put(key, value);
    }

    public Object g(Object key) {
        return get(key);
    }

    public void c() {
        clear();
    }
}
