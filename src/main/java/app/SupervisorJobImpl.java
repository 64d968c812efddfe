/*
 * Returning false from childCancelled means a failing child cancels neither this job nor its other
 * children.
 */
package app;

import kotlinx.coroutines.Job;

/**
 * Supervisor job that never claims to handle a child's exception.
 */
public final class SupervisorJobImpl extends JobImpl {
    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    public SupervisorJobImpl(Job parentJob) {
        super(parentJob);
    }
}
