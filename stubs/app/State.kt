// Stand-in for Compose snapshot state: State, MutableState, mutableStateOf, and the recomposer.
package app

import android.os.Handler
import android.os.Looper

interface State { fun getValue(): Any? }
interface MutableState : State { fun setValue(value: Any?) }

/** A state record of one snapshot (StateRecord): the value as of [snapshotId]. */
abstract class SnapshotRecord(@JvmField val snapshotId: Long) {
    abstract fun assignFrom(record: SnapshotRecord)
    abstract fun copyFor(snapshotId: Long): SnapshotRecord
}

/**
 * A snapshot state value. A write of a different value, from any thread, asks the recomposer for one
 * recomposition of every composition on the main thread. [policy] is the structural-equality policy:
 * values are compared with equals.
 */
class MutableStateImpl(value: Any?, policy: Any?) : MutableState {
    @Volatile private var v: Any? = value

    override fun getValue(): Any? = v

    override fun setValue(value: Any?) {
        if (v == value) return
        v = value
        // A write by the content while it composes is read by what runs after it: no new composition.
        if (Recomposer.composing !== Thread.currentThread()) Recomposer.invalidate()
    }
}

object SnapshotState {
    @JvmStatic fun mutableStateOf(value: Any?): MutableStateImpl = MutableStateImpl(value, null)
}

/** Recomposes the compositions of the process on the main thread after a state write. */
object Recomposer {
    private val compositions = LinkedHashSet<Composition>()
    @Volatile @JvmField var composing: Thread? = null

    @JvmStatic fun register(c: Composition) = synchronized(compositions) { compositions.add(c) }
    @JvmStatic fun unregister(c: Composition) = synchronized(compositions) { compositions.remove(c) }

    /** Schedules one recomposition as a message on the main looper; writes before it runs join it. */
    @JvmStatic fun invalidate() {
        // A write recomposes every registered composition in full, whatever state changed.
        // Compose's Recomposer recomposes only the scopes that read the changed state, on the next
        // frame.
        var h = handler
        if (h == null || h.looper !== Looper.getMainLooper()) {
            h = Handler(Looper.getMainLooper()) {
                synchronized(compositions) { ArrayList(compositions) }.forEach { it.recompose() }
                true
            }
            handler = h
        }
        if (!h.hasMessages(RECOMPOSE)) h.sendEmptyMessage(RECOMPOSE)
    }

    @Volatile private var handler: Handler? = null

    private const val RECOMPOSE = 0x5ec0
}

/** A composition: one composer, the root node it fills and the content it runs. */
class Composition(@JvmField val root: LayoutNode, rootLocals: LocalsMap) {
    @JvmField val composer = Composer(root).also { it.rootLocals = rootLocals }
    private var content: Any? = null

    fun setContent(content: Any?) {
        this.content = content
        Recomposer.register(this)
        recompose()
    }

    @Suppress("UNCHECKED_CAST")
    fun recompose() {
        val block = content ?: return
        composer.compose {
            Recomposer.composing = Thread.currentThread()
            try {
                (block as Function2<Any?, Any?, Any?>).invoke(it, 0)
            } finally {
                Recomposer.composing = null
            }
        }
    }

    fun dispose() {
        Recomposer.unregister(this)
        content = null
        composer.dispose()
    }
}

/**
 * collectAsState: a state that holds [flow]'s value and follows it while the call stays in the
 * composition (a listener from when it is remembered until it is forgotten).
 */
object StateCollector {
    @JvmStatic fun collectState(flow: ObservableState, c: Composer): MutableStateImpl {
        val flowChanged = c.changed(flow)
        var follower = c.rememberedValue()
        if (flowChanged || follower === Slots.EMPTY) {
            follower = Follower(flow)
            c.updateRememberedValue(follower)
        }
        return (follower as Follower).state
    }

    private class Follower(private val flow: ObservableState) : RememberObserver, Function1<Any?, Any?> {
        val state = MutableStateImpl(flow.getValue(), null)

        override fun invoke(value: Any?): Any? {
            state.setValue(value)
            return Unit
        }

        override fun onRemembered() {
            flow.addListener(this)
            state.setValue(flow.getValue())
        }

        override fun onForgotten() = flow.removeListener(this)
    }
}

/** A shape's outline (Compose's Outline). */
abstract class Outline {
    /** The outline's bounds. */
    abstract fun getBounds(): GeometryRect
}
