// Stands in for kotlin's SuspendLambda (BaseContinuationImpl): the base of the app's suspend blocks.
package app

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

typealias TaskContinuation = Continuation<Any?>

/**
 * A suspend block is its own continuation. invoke(receiver, completion) makes a fresh copy through
 * create and runs invokeSuspend(Unit); when the block suspends, the callee later calls resumeWith,
 * which runs invokeSuspend again with the value or a Failure, on the block's dispatcher, and
 * hands the outcome to completion once the block returns something other than COROUTINE_SUSPENDED.
 */
abstract class SuspendBlock(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // The block dispatches itself here. Kotlin's BaseContinuationImpl runs invokeSuspend on
        // the resuming thread and leaves dispatch to the intercepted continuation.
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resume(result) })
        } else {
            resume(result)
        }
    }

    private fun resume(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { Failure(it) } ?: result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
