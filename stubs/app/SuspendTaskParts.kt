// Stand-ins for the Compose foundation and kotlinx.coroutines internals that SuspendTask's library kinds (0, 2-12) name; no job of the app creates those kinds.
package app

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

typealias BufferChannel = Channel<Any?>
typealias CancellableChannel = ReceiveChannel<Any?>

private fun unsupported(): Nothing = throw UnsupportedOperationException("Compose internals that no job of this app runs")

// kotlinx.coroutines
object ContextKeys {
    @JvmField val interceptor: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}

object CoroutineSupport {
    /**
     * The mask argument is ignored, so capacity and overflow are always used exactly as passed,
     * even where Kotlin's default-argument form of the library call would put its own defaults in
     * their place.
     */
    @JvmStatic fun createChannel(capacity: Int, mask: Int, overflow: BufferOverflow): BufferChannel = Channel(capacity, overflow)
    /**
     * isNew is ignored and the two contexts are joined with a plain plus, without the copying of
     * copyable thread-context elements that kotlinx.coroutines does when it combines a scope's
     * context with an added one.
     */
    @JvmStatic fun combineContexts(scope: CoroutineContext, added: CoroutineContext, isNew: Boolean) = scope + added
}

object ScopeSupport {
    @JvmStatic fun coroutineScope(block: Any?, continuation: TaskContinuation): Any? {
        @Suppress("UNCHECKED_CAST") val body = block as suspend CoroutineScope.() -> Any?
        return suspend { kotlinx.coroutines.coroutineScope(body) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** ChannelIterator for callers that pass the continuation themselves. */
class ChannelCursor(channel: BufferChannel) {
    private val iterator = channel.iterator()
    fun hasNext(continuation: TaskContinuation): Any? = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(continuation)
    fun next(): Any? = iterator.next()
}

abstract class ChannelSource {
    abstract val context: CoroutineContext
    abstract val capacity: Int
    abstract val overflow: BufferOverflow
}

interface FlowSink
class ProduceLambda(source: ChannelSource, completion: TaskContinuation?, kind: Int)

class ProducerTask(context: CoroutineContext, channel: BufferChannel) {
    /**
     * This throws, unlike kotlinx.coroutines' producer coroutine, which starts its block in the
     * given mode.
     */
    fun start(mode: CoroutineStart, receiver: Any?, block: ProduceLambda): Unit = unsupported()
}

object FlowSupport {
    @JvmStatic fun emitAll(sink: FlowSink, channel: ProducerTask, consume: Boolean, continuation: TaskContinuation): Any? = unsupported()
}

// Compose foundation: interactions, bring-into-view, scrolling, snapshot flows
interface PressInteraction
interface HoverInteraction
interface InteractionSink {
    fun emit(interaction: Any?, continuation: TaskContinuation): Any?
}

interface LayoutHandle
interface Rectangle {
    fun intersect(other: Rectangle): Rectangle
}

interface ViewportOwner {
    val responder: Responder

    interface Responder {
        val queue: Queue
        val animationRunning: Boolean
        fun startAnimation(delay: Long)
        fun isFullyVisible(rect: Rectangle): Boolean
    }

    interface Queue {
        val requests: Requests
    }

    interface Requests {
        val size: Int
        val content: Array<Any?>
        fun add(index: Int, request: Any?)
    }
}

object ViewportNode {
    @JvmStatic fun isFullyVisible(responder: ViewportOwner.Responder, rect: Rectangle, a: Long, b: Long, mask: Int) = responder.isFullyVisible(rect)
}

class BoundsLambda(owner: ViewportOwner, layout: LayoutHandle, private val provider: Lambda0) : () -> Any? {
    override fun invoke(): Any? = provider()
}

class CancellableTask(mode: Int, delegate: kotlin.coroutines.Continuation<*>) {
    /**
     * Every method of this class throws, unlike kotlinx.coroutines' CancellableContinuationImpl,
     * which sets up cancellation, resumes, cancels and returns its result.
     */
    fun initCancellability(): Unit = unsupported()
    fun resumeWith(value: Any?): Unit = unsupported()
    fun invokeOnCancellation(handler: (Any?) -> Any?): Unit = unsupported()
    fun cancel(cause: Throwable?): Boolean = unsupported()
    fun getResult(): Any? = unsupported()
}

class ViewRequest(@JvmField val bounds: BoundsLambda, @JvmField val continuation: CancellableTask)

object RangeUtils {
    @JvmStatic fun rangeUntil(from: Int, until: Int) = from until until
}

interface InputScope
interface OutputScope
interface PointerInput
interface GestureHandler {
    val active: MutableState
    val detector: Any?
    val config: Any?
    fun handle(first: Any?, second: Any?, x: Float, y: Float, frame: BaseContinuation): Any?
}

class GestureLambda(input: PointerInput, detector: Any?, block: SuspendTask, config: Any?, completion: TaskContinuation?) : Lambda2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = unsupported()
}

interface ScopedRunner {
    fun launch(scope: CoroutineScope, argument: RunnerArgument, continuation: TaskContinuation): Any?
}
interface RunnerArgument

interface EventStream {
    fun collect(handler: (Any?) -> Any?, continuation: TaskContinuation): Any?
}

interface ScopeBridge {
    var inputScope: InputScope
    val outputScope: OutputScope
}

interface ScrollController
class ScopedReceiver(controller: ScrollController, context: CoroutineContext)

interface ValueSink
class ReadLambda(state: State, kind: Int)
class SnapshotLambda(read: ReadLambda, completion: TaskContinuation?)
class CollectLambda(sink: ValueSink, scope: CoroutineScope, kind: Int)

/** The stand-in's snapshots apply at once: the global snapshot never holds pending changes. */
object SnapshotSignals {
    @JvmField val pending = AtomicBoolean()
}

object Snapshots {
    @JvmField val lock = Any()
    @JvmField val globalSnapshot = Global()
    /**
     * This does nothing, whereas Compose advances the global snapshot and notifies apply observers
     * of the changes.
     */
    @JvmStatic fun advance() {}

    class Global {
        @JvmField val modified: Set<Any?>? = null
    }
}
