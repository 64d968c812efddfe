package app;

import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker implements Function0 {
    public final ValueSource source;
    public final long key;

    public DelegatingInvoker(ValueSource source, long key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // The key is fixed at construction. A source that is not a KeyedValueSource throws
        // ClassCastException here.
        return ((KeyedValueSource) this.source).valueFor(this.key);
    }
}
