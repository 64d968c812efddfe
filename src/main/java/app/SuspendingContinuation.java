/*
 * Resumes a suspended call on a pending operation; the long and label fields keep state for that
 * operation between calls.
 */
package app;

public final class SuspendingContinuation extends BaseContinuation {
    public long savedLong;
    public Object result;
    public int label;
    public final PendingOperation owner;

    public SuspendingContinuation(PendingOperation owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this entry as a resumption before the operation is
        // called again with placeholder arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0L, null, this);
    }
}
