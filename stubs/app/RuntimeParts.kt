// Stand-ins for Compose internals (change list, lazy list, text, menus, dispatcher) that the renamed Compose fragments name; the stand-in composer and layout nodes do not go through them.
package app

interface m10
interface ww0
interface so0
interface d51 { fun k(group: Int) }

/** A change-list operation: applied with its arguments, the applier, the slots and the remember manager. */
abstract class ro0(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val mask: Int) {
    abstract fun a(args: m10, applier: NodeApplier, slots: d51, remembers: ww0, context: so0)
}

interface tm

/** A library composable that only a restart lambda names; no screen calls it. */
object zm {
    @JvmStatic fun c(text: String, flag: Boolean, source: tm, modifier: li0, content: m00, onClick: wz, c: el, changed: Int): Unit = absent()
}

/** AndroidUiDispatcher: runs blocks on its thread's handler; the stand-in draws no frames, so it has no frame clock. */
class UiDispatcher(@JvmField val choreographer: android.view.Choreographer, @JvmField val handler: android.os.Handler) : kotlinx.coroutines.CoroutineDispatcher() {
    @JvmField val frameClock: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) { handler.post(block) }

    companion object { @JvmField val main = kotlinx.coroutines.Dispatchers.Main }
}

/** The key event box (Compose's KeyEvent) and the owner class of its key helpers. */
class e90(@JvmField val a_3: android.view.KeyEvent)
object f90 {
    /** Density(1f). */
    @JvmStatic fun h() = FixedDensity(1f)
}

/** A registry of entries by key, each with an optional enabled flag. */
class EntryRegistry(@JvmField val keyIndex: Map<Any?, EntryKey>, @JvmField val entries: Map<EntryKey, RegistryEntry>)
class EntryKey
class RegistryEntry(@JvmField val state: EnabledFlag?)
interface EnabledFlag { fun isEnabled(): Boolean }

/** MeasureResult. */
interface LineSource {
    fun getExtras(): Map<Any?, Any?>
    fun prepareLayout()
    fun getHeight(): Int
    fun getWidth(): Int
    fun getTextDirection(): TextDirectionInfo?
}

/** The lazy list's measure result parts: a measured item, its animator, the orientation and the rulers. */
class LayoutRun(
    @JvmField val length: Int, @JvmField var start: Int, @JvmField val skipped: Boolean, @JvmField val offsets: IntArray,
    @JvmField val glyphs: List<Any?>, @JvmField val painter: ItemPainter, @JvmField val key: Any?,
)
class ItemPainter(@JvmField val renderer: KeyedItems)
class KeyedItems(private val items: Map<Any?, Any?>) { fun lookup(key: Any?) = items[key] }
interface LayoutData
interface TextDirectionInfo
interface LineAlignment : kotlinx.coroutines.CoroutineScope

/** MutableFloatState, and the text field's scroll position (offset and maximum) kept in two of them. */
interface FloatState { fun getFloatValue(): Float; fun setFloatValue(value: Float) }
class HandleOffsets(@JvmField val start: FloatState, @JvmField val end: FloatState)

/** A traversable modifier node; the text context menu's data node carries its menu builder. */
interface TraversableNode
class TextMenuDataNode(@JvmField val data: Any?) : TraversableNode
interface ReusableRequest


/** TextLayoutResult: offsets and lines of its multi-paragraph, and each line's left and right edge. */
abstract class AxisMapper(@JvmField val layout: TextLines) {
    abstract fun lineStart(line: Int): Float
    abstract fun lineEnd(line: Int): Float
}
interface TextLines { fun offsetAt(position: Long): Int; fun lineAt(y: Float): Int }

/** LayoutCoordinates: attached or not, bounds within and positions in another's space. */
interface ScrollTracker {
    fun isValid(): Boolean
    fun boundsIn(other: ScrollTracker, clip: Boolean): jw0?
    fun transform(other: ScrollTracker, position: Long): Long
}

/** Pointer input: an event's changes, hit testing into a hit path tracker, and the helpers on changes. */
class InputEvent(@JvmField val changes: ChangeList)
interface InputContext
interface ChangeList { fun size(): Int; fun get(index: Int): PointerChange }
class PointerChange(
    @JvmField val id: Long, @JvmField val position: Long, @JvmField val previousPosition: Long, @JvmField val pressed: Boolean,
    @JvmField val previousPressed: Boolean, @JvmField val type: Int,
) {
    @JvmField var consumed = false
    fun isConsumed() = consumed
}
interface EventTransformer { fun transform(event: InputEvent, context: InputContext): InputEvent }
interface HitTestRoot { fun hitTest(position: Long, result: HitTestResult, type: Int, interactive: Boolean) }
class HitTestResult {
    @JvmField val entries = ArrayList<Any?>()
    fun clear() = entries.clear()
}
interface HitPathTracker {
    fun addHitPath(id: Long, result: HitTestResult, newDown: Boolean)
    fun dispatchChanges(event: InputEvent, synthetic: Boolean): Boolean
}
object InputUtils {
    @JvmStatic fun isNewDown(change: PointerChange) = change.pressed && !change.previousPressed
    @JvmStatic fun positionChange(change: PointerChange, ignoreConsumed: Boolean): Long {
        if (!ignoreConsumed && change.consumed) return 0L
        val dx = Float.fromBits((change.position shr 32).toInt()) - Float.fromBits((change.previousPosition shr 32).toInt())
        val dy = Float.fromBits(change.position.toInt()) - Float.fromBits(change.previousPosition.toInt())
        return (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL)
    }
    @JvmStatic fun range(first: Int, last: Int) = IndexSpan(first, last)
}
object PackedOffsets { @JvmStatic fun equal(a: Long, b: Long) = a == b }

/** The lazy layout's nearest-range state and an int state. */
class NearestRangeState(@JvmField var lastIndex: Int, @JvmField val range: MutableState)
interface IntValueHolder { fun update(value: Int) }

/** MutableScatterMap as its scanners read it (a metadata byte below 128 marks a used slot); nothing here puts, so it is empty. */
class SlotMap {
    @JvmField val values = arrayOfNulls<Any>(0)
    @JvmField val metadata = longArrayOf(-0x7f7f7f7f7f7f7f80L)
    fun clear() {}
}
class ElementList(@JvmField val content: Array<Any?>, @JvmField val size: Int)
interface ClearableScope { fun clear() }

/** An int-indexed value source. */
interface IntConverter { fun convert(index: Int): Any? }

/** Unidentified interpolation: segments evaluated in a scope at a fraction; nothing here creates one. */
interface Segment
interface ValueScope
object Interpolations {
    @JvmStatic fun interpolate(scope: ValueScope, first: Boolean, segments: Array<Segment>, fraction: Float): Any? = absent()
}

/** The empty lazy list result's parts: an empty measure result, the orientation, a scope on a context, unbounded constraints. */
class vc0 : LineSource {
    override fun getExtras(): Map<Any?, Any?> = emptyMap()
    override fun prepareLayout() {}
    override fun getHeight() = 0
    override fun getWidth() = 0
    override fun getTextDirection(): TextDirectionInfo? = null
}
enum class vo0 : LayoutData { Vertical, Horizontal }
interface an : LineAlignment
object oh0 {
    @JvmStatic fun a(context: kotlin.coroutines.CoroutineContext): an = kotlinx.coroutines.CoroutineScope(context).let { scope -> object : an { override val coroutineContext = scope.coroutineContext } }
}
object rv { @JvmField val d = kotlin.coroutines.EmptyCoroutineContext }
object tv { @JvmField val d: List<Any?> = emptyList() }
object gm {
    /** Constraints(minWidth, maxWidth) with its defaults mask, 16 bits a side (min/max width, min/max height); a default maximum is unbounded (0xFFFF). */
    @JvmStatic fun b(minWidth: Int, maxWidth: Int, mask: Int): Long {
        val min = if (mask and 1 != 0) 0 else minWidth
        val max = if (mask and 2 != 0) 0xFFFF else maxWidth
        return min.toLong() or (max.toLong() shl 16) or (0xFFFFL shl 48)
    }
}

/** FlowCollector (emit = accept) and its continuation. */
interface bn
interface Acceptor { fun accept(value: Any?, continuation: bn?): Any? }
