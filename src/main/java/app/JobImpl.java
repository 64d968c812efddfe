/*
 * A job that, once cancelled, completes at once, and whose handlesException flag says whether some
 * ancestor handles exceptions. The constructor first attaches the parent with initParentJob. It
 * then reads this job's state slot through Unsafe. Next it follows ChildHandleNode links upward,
 * reading each ancestor's state slot at the same offset. The search stops when an ancestor reports
 * handling or when a state holds no such link.
 */
package app;

import kotlinx.coroutines.Job;
import sun.misc.Unsafe;

public class JobImpl extends JobBase {

    public final boolean handlesException;

    /**
     * handlesException becomes true only if the parent job, or some job further up the chain, reports
     * getHandlesException(). A job without a parent handle gets false.
     */
    public JobImpl(Job parent) {
        super(true);
        boolean found = true;
        initParentJob(parent);
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long offset = JobBase.STATE_OFFSET;
        // The parent handle is read from the job's state with a volatile read at STATE_OFFSET,
        // after initParentJob has attached it.
        JobState state = (JobState) unsafe.getObjectVolatile(this, offset);
        ParentHandle handle;
        // Only a ChildHandleNode state yields a parent link; any other state, or a job with no
        // parent, ends the search with false.
        if (state instanceof ChildHandleNode) {
            handle = (ChildHandleNode) state;
        } else {
            handle = null;
        }
        if (handle != null) {
            JobBase job = handle.job();
            // Walk up the parent chain looking for a job that handles exceptions
            while (true) {
                // The check starts at the direct parent, not at this job, so the flag reflects
                // ancestors only.
                if (job.getHandlesException()) {
                    // The field is final, so each path assigns it exactly once before leaving the
                    // constructor.
                    handlesException = found;
                    return;
                }
                // Each step reads the current ancestor's own state at STATE_OFFSET, climbing one
                // level.
                JobState parentState = (JobState) UnsafeAccess.UNSAFE.getObjectVolatile(job, offset);
                ParentHandle parentHandle;
                if (parentState instanceof ChildHandleNode) {
                    parentHandle = (ChildHandleNode) parentState;
                } else {
                    parentHandle = null;
                }
                if (parentHandle == null) {
                    break;
                }
                job = parentHandle.job();
            }
        }
        // Reached when the chain ends with no ancestor reporting getHandlesException.
        found = false;
        handlesException = found;
    }

    @Override
    public final boolean getHandlesException() {
        return this.handlesException;
    }

    @Override
    public final boolean getOnCancelComplete() {
        // Once cancelled, this job completes at once: it has no body to wait for.
        return true;
    }
}
