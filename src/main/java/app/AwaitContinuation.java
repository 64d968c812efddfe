/*
 * Supplies the cause to report when a continuation waiting on a job is cancelled. The cause comes
 * from the job's current state, and the parent's cancellation exception is the fallback.
 */
package app;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class AwaitContinuation extends ContinuationBase {
    public final JobCore job;

    public AwaitContinuation(Continuation continuation, JobCore job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final String debugName() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable takeCause(Job parent) {
        Throwable rootCause;
        Object state = this.job.getState();
        // A finishing state with a root cause wins; a finishing state without one falls through to
        // the checks below.
        if ((state instanceof FinishingState) && (rootCause = ((FinishingState) state).rootCause()) != null) {
            return rootCause;
        }
        return state instanceof FailedCompletion ? ((FailedCompletion) state).cause : parent.getCancellationException();
    }
}
