// Stand-in for Compose snapshot state: State/MutableState under every name, mutableStateOf, and the recomposer.
package app

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

// State<T> under its names; each is a subtype of the one before, so a value of one is a value of all.
interface y61 { fun getValue(): Any? }
interface ObservedState : y61
interface ReadableState : ObservedState
interface StateHolder : ReadableState
interface ObservableValue : StateHolder
interface ValueHolder : ObservableValue

// MutableState<T> under its names, each also a State.
interface kk0 : ValueHolder { fun setValue(value: Any?) }
interface MutableState : kk0
interface MutableValueHolder : MutableState
interface MutableStateHolder : MutableValueHolder
interface MutableValue : MutableStateHolder
interface TrackedValue : MutableValue
interface MutableStateRef : TrackedValue

/**
 * A snapshot state value. A write of a different value, from any thread, asks the recomposer for one
 * recomposition of every composition on the main thread. [policy] is the structural-equality policy:
 * values are compared with equals.
 */
class MutableStateImpl(value: Any?, policy: Any?) : MutableStateRef {
    @Volatile private var v: Any? = value

    override fun getValue(): Any? = v

    override fun setValue(value: Any?) {
        if (v == value) return
        v = value
        Recomposer.invalidate()
    }

    override fun toString() = "MutableState(value=$v)"
}

object SnapshotState {
    @JvmStatic fun mutableStateOf(value: Any?): MutableStateImpl = MutableStateImpl(value, null)
}

/** Recomposes the compositions of the process on the main thread after a state write. */
object Recomposer {
    private val compositions = LinkedHashSet<Composition>()
    private val pending = AtomicBoolean()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun register(c: Composition) = synchronized(compositions) { compositions.add(c) }
    @JvmStatic fun unregister(c: Composition) = synchronized(compositions) { compositions.remove(c) }

    /** Schedules one recomposition; writes before it runs join it. */
    @JvmStatic fun invalidate() {
        if (pending.compareAndSet(false, true)) main.post {
            pending.set(false)
            synchronized(compositions) { ArrayList(compositions) }.forEach { it.recompose() }
        }
    }
}

/** A composition: one composer, the root node it fills and the content it runs. */
class Composition(@JvmField val root: LayoutNode, rootLocals: LocalsMap) {
    @JvmField val composer = el(root).also { it.rootLocals = rootLocals }
    private var content: Any? = null

    fun setContent(content: Any?) {
        this.content = content
        Recomposer.register(this)
        recompose()
    }

    @Suppress("UNCHECKED_CAST")
    fun recompose() {
        val block = content ?: return
        composer.compose { (block as Function2<Any?, Any?, Any?>).invoke(it, 0) }
    }

    fun dispose() {
        Recomposer.unregister(this)
        content = null
        composer.dispose()
    }
}
