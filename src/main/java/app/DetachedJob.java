package app;

/**
 * Supervisor job that never claims to handle a child's exception.
 */
public final class DetachedJob extends SupervisorJob {
    @Override
    public final boolean handlesException(Throwable cause) {
        return false;
    }

    public DetachedJob(CoroutineJob parentJob) {
        super(parentJob);
    }
}
