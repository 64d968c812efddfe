package app;

import sun.misc.Unsafe;

public class SupervisorJob extends JobBase {

    public final boolean supervisor;

    /**
     * supervisor becomes true only if the parent job, or some job further up the chain, reports
     * isSupervisor(). A job without a parent handle gets false.
     */
    public SupervisorJob(CoroutineJob parent) {
        super(true);
        boolean found = true;
        initParentJob(parent);
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long offset = JobBase.STATE_OFFSET;
        // The parent handle is read from the job's state with a volatile read at STATE_OFFSET,
        // after initParentJob has attached it.
        JobState state = (JobState) unsafe.getObjectVolatile(this, offset);
        ParentHandle handle;
        if (state instanceof ChildHandleNode) {
            handle = (ChildHandleNode) state;
        } else {
            handle = null;
        }
        if (handle != null) {
            JobBase job = handle.job();
            // Walk up the parent chain looking for a supervising job
            while (true) {
                if (job.isSupervisor()) {
                    // The field is final, so each path assigns it exactly once before leaving the
                    // constructor.
                    supervisor = found;
                    return;
                }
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
        found = false;
        supervisor = found;
    }

    @Override
    public final boolean isSupervisor() {
        return this.supervisor;
    }

    @Override
    public final boolean isHandlerScope() {
        // This job always reports itself as a handler scope.
        return true;
    }
}
