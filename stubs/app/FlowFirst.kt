// Stand-in for kotlinx.coroutines' Flow.first { } parts (Symbol, AbortFlowException, the collector and its continuation) and the Default dispatcher factory.
package app

import kotlin.coroutines.CoroutineContext

class DispatcherFactory

/** kotlinx.coroutines.internal.Symbol. */
class MarkerSymbol(@JvmField val symbol: String, kind: Byte) { override fun toString() = "<$symbol>" }

/** A kotlinx flow, as first{} and SuspendTask's snapshotFlow kind collect it; no job of the app collects one. */
open class FlowSource(block: Any?, kind: Int) {
    /**
     * Here collect always throws, where a kotlinx Flow would hand each value to the collector.
     */
    open fun collect(collector: Any?, continuation: TaskContinuation): Any? = throw UnsupportedOperationException("FlowSource")
}

/** ObjectRef. */
class ValueRef { @JvmField var value: Any? = null }

/** Thrown by the collector to stop the flow once the predicate accepted a value. */
class FlowAbortedException(@JvmField val owner: Any?) : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed")

/** first{}'s collector: keeps the first value [predicate] accepts, then aborts the flow. */
class FirstMatchCollector(private val predicate: Lambda1, private val ref: ValueRef) {
    fun emit(value: Any?) {
        if (predicate(value) == true) { ref.value = value; throw FlowAbortedException(this) }
    }
}

/** The state machine frame of first{}. */
class FirstMatchContinuation(private val completion: TaskContinuation) : TaskContinuation {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    @JvmField var valueRef = ValueRef()
    lateinit var collector: FirstMatchCollector
    override val context: CoroutineContext get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        // Only the result is stored and the label flagged, and a failure becomes null; kotlin's
        // ContinuationImpl would go on to run the suspended body.
        this.result = result.getOrNull()
        label = label or Int.MIN_VALUE
    }
}
