package app;

import app.d51;
import app.m10;
import app.ro0;
import app.so0;
import app.ww0;

public final class PassthroughSink extends ro0 {
    /**
     * Shared instance built with (0, 0, 3).
     */
    public static final PassthroughSink EMPTY = new PassthroughSink(0, 0, 3);

    public PassthroughSink(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void a(m10 filter, NodeApplier nodeApplier, d51 compositeKeyHash, ww0 manager, so0 arguments) {
        compositeKeyHash.k(0);
    }
}
