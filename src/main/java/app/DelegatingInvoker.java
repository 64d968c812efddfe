package app;

import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker implements Function0 {
    public final te source;
    public final long key;

    public DelegatingInvoker(te source, long key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        long key = this.key;
        // The key is fixed at construction. A source that is not a c41 throws ClassCastException
        // here.
        return ((c41) this.source).b(key);
    }
}
