package app;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

/**
 * Only the signatures are fixed here. Any behaviour comes from the implementation.
 */
public interface CoroutineJob extends ao {
    void cancel(CancellationException cancellationException);

    boolean isActive();

    yg attachChild(s80 child);

    zr invokeOnCompletion(Function1 handler);

    CancellationException getCancellationException();

    boolean start();

    Object join(cn continuation);

    zr invokeOnCompletionHandler(boolean onCancelling, boolean invokeImmediately, e handler);
}
