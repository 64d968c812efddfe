/*
 * A cancellation that carries the job which timed out, so a handler can tell which coroutine hit
 * the limit; as a CancellationException it counts as cancellation, not failure.
 */
package app;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class TimeoutCancellationException extends CancellationException {
    /**
     * Transient, so the coroutine is not serialized and is null after deserialization.
     */
    public final transient Job coroutine;

    public TimeoutCancellationException(String message, Job coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
