/*
 * An operation whose execute only calls ensureStarted(0) on the slot writer. Its argument
 * container, applier, remember manager and error context go unused. INSTANCE is the one shared
 * copy.
 */
package app;

public final class EnsureRootGroupStarted extends Operation {
    /**
     * Shared instance built with (0, 0, 3).
     */
    public static final EnsureRootGroupStarted INSTANCE = new EnsureRootGroupStarted(0, 0, 3);

    public EnsureRootGroupStarted(int ints, int objects, int mask) {
        super(ints, objects, mask);
    }

    @Override
    public final void execute(OperationArgContainer args, NodeApplier applier, SlotWriter slots, RememberManager rememberManager, OperationErrorContext errorContext) {
        slots.ensureStarted(0);
    }
}
