package app;

import app.SlotWriter;
import app.OperationArgContainer;
import app.Operation;
import app.OperationErrorContext;
import app.RememberManager;

public final class PassthroughSink extends Operation {
    /**
     * Shared instance built with (0, 0, 3).
     */
    public static final PassthroughSink EMPTY = new PassthroughSink(0, 0, 3);

    public PassthroughSink(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(OperationArgContainer filter, NodeApplier nodeApplier, SlotWriter compositeKeyHash, RememberManager manager, OperationErrorContext arguments) {
        compositeKeyHash.ensureStarted(0);
    }
}
