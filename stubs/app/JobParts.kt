// Stand-ins for kotlin and kotlinx.coroutines internals (JobSupport, child handles, completion states, node list, reflection holders) that the app's coroutine and reflection code names; the app runs on the real ones.
package app

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import sun.misc.Unsafe

interface JobState
interface ParentHandle { fun job(): JobBase }
interface FinishingState { fun rootCause(): Throwable? }
interface JobCore { fun getState(): Any? }
interface Incomplete { val isActive: Boolean; val list: LockFreeLinkedListHead }

class FailedCompletion(@JvmField val cause: Throwable)
class ChildHandleNode(@JvmField val parent: JobBase) : JobState, ParentHandle { override fun job() = parent }
open class LockFreeLinkedListHead { open val isRemoved: Boolean get() = false }

/** JobSupport: its parent handle is the field at [STATE_OFFSET]. */
open class JobBase(active: Boolean) : JobCore {
    @Volatile @JvmField var parentHandle: JobState? = null
    /**
     * Does nothing here; JobSupport's initParentJob attaches the job as a child of the parent and
     * stores that handle in parentHandle.
     */
    fun initParentJob(parent: Job?) {}
    open fun getHandlesException() = false
    open fun getOnCancelComplete() = false
    open fun childCancelled(cause: Throwable) = true
    /**
     * Always null here, and the active argument is unused; JobSupport's state is never null and
     * starts active or new as that argument says.
     */
    override fun getState(): Any? = null

    companion object {
        @JvmField val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(JobBase::class.java.getDeclaredField("parentHandle"))
    }
}

object UnsafeAccess {
    @JvmField val UNSAFE: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").also { it.isAccessible = true }.get(null) as Unsafe
}

/** CancellableContinuationImpl's overridable parts. */
open class ContinuationBase(@JvmField val resumeMode: Int, @JvmField val delegate: Continuation<*>) {
    open fun debugName() = "CancellableContinuation"
    @OptIn(InternalCoroutinesApi::class) open fun takeCause(parent: Job): Throwable = parent.getCancellationException()
    @Suppress("UNCHECKED_CAST")
    open fun resumeWithError(error: Throwable) { (delegate as Continuation<Any?>).resumeWith(Result.failure(error)) }
}

interface ChildJob { fun cancel(cause: java.util.concurrent.CancellationException?) }
interface StateFlow { fun getValue(): Any? }

/** SharedFlowImpl: its buffer and indices as the app reads them. */
open class SharedFlowImpl(replay: Int, capacity: Int, overflow: BufferOverflow) : MutableSharedFlow {
    @JvmField var buffer = arrayOfNulls<Any>(1)
    @JvmField var replayIndex = 0L
    @JvmField var minCollectorIndex = 0L
    @JvmField var bufferSize = 0
    @JvmField var queueSize = 0
    val head: Long get() = minOf(replayIndex, minCollectorIndex)
    /**
     * tryEmit and updateBufferLocked throw UnsupportedOperationException here; in SharedFlowImpl
     * they emit a value and move the buffer indices.
     */
    fun tryEmit(value: Any?): Boolean = absent()
    fun updateBufferLocked(newReplayIndex: Long, newMinCollectorIndex: Long, newBufferEndIndex: Long, newQueueEndIndex: Long): Unit = absent()
}

internal fun absent(): Nothing = throw UnsupportedOperationException("not in this stand-in")

/** ContinuationImpl: a suspend function's frame, resumed through invokeSuspend. */
abstract class BaseContinuation(completion: Continuation<Any?>?) : SuspendBlock(0, completion)
interface PendingOperation { fun execute(timeout: Long, block: Any?, frame: BaseContinuation): Any? }

/** KCallable, and the reflection holders a property reference resolves itself through. */
interface ReflectedCallable
open class ClassHandle(@JvmField val jClass: Class<*>)
class PackageClassHandle(jClass: Class<*>) : ClassHandle(jClass)
object ReflectionSupport {
    @JvmField val factory = Any()
    @JvmStatic fun classFor(jClass: Class<*>) = ClassHandle(jClass)
}

/** PropertyReference1Impl: flag 1 marks a top-level owner. */
abstract class PropertyReference1Impl(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    CallableReference(receiver, owner, name, signature, flags and 1 == 1) {
    open fun computeReflected(): ReflectedCallable = resolveSelf()
}

/** The immutable list iterators' base: cursor [index] over [size] items. */
abstract class AbstractListIterator(@JvmField var index: Int, private val size: Int) : ListIterator<Any?> {
    override fun hasNext() = index < size
    override fun hasPrevious() = index > 0
    override fun nextIndex() = index
    override fun previousIndex() = index - 1
}
object IteratorErrors { @JvmStatic fun throwNoSuchElement(): Unit = throw NoSuchElementException() }

/** A sequence seen as an iterable. */
interface ReadOnlyMarker : kotlin.jvm.internal.markers.KMappedMarker
interface ItemSequence : Sequence<Any?>
class ItemSequenceIterator(source: ItemSequence) : Iterator<Any?> by source.iterator()
