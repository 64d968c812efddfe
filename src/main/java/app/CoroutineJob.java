/*
 * Job contract for coroutine work: cancellation, activity and start checks, child attachment,
 * completion handlers and joining. Because it extends CoroutineContext.Element, an implementation
 * can sit in a coroutine context. join takes the caller's Continuation explicitly and returns an
 * Object.
 */
package app;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineJob extends CoroutineContext.Element {
    void cancel(CancellationException cancellationException);

    boolean isActive();

    ChildHandle attachChild(ChildJob child);

    DisposableHandle invokeOnCompletion(Function1 handler);

    CancellationException getCancellationException();

    boolean start();

    Object join(Continuation continuation);

    DisposableHandle invokeOnCompletionHandler(boolean onCancelling, boolean invokeImmediately, Function1 handler);
}
