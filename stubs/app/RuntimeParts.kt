// Stand-ins for Compose internals (change list, lazy lists, text layout, pointer input, popups, animation, saveable state, dispatcher) and unidentified library types that the app's code names; the stand-in composer and layout nodes do not go through them.
package app

interface OperationArgContainer
interface RememberManager
interface OperationErrorContext
interface SlotWriter { fun ensureStarted(group: Int) }

/** A change-list operation: applied with its arguments, the applier, the slots and the remember manager. */
abstract class Operation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val mask: Int) {
    abstract fun execute(args: OperationArgContainer, applier: NodeApplier, slots: SlotWriter, remembers: RememberManager, context: OperationErrorContext)
}

interface ContextMenuColors

/** A library composable that only a restart lambda names; no screen calls it. */
object ContextMenuUi {
    @JvmStatic fun ContextMenuItem(text: String, flag: Boolean, source: ContextMenuColors, modifier: Modifier, content: Function3<Any?, Any?, Any?, Any?>, onClick: Function0<Any?>, c: Composer, changed: Int): Unit = absent()
}

/** AndroidUiDispatcher: runs blocks on its thread's handler; the stand-in draws no frames, so it has no frame clock. */
class UiDispatcher(@JvmField val choreographer: android.view.Choreographer, @JvmField val handler: android.os.Handler) : kotlinx.coroutines.CoroutineDispatcher() {
    @JvmField val frameClock: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
    /**
     * Each block goes out as its own handler message. AndroidUiDispatcher instead queues its
     * blocks and drains them together in one handler callback or frame callback.
     */
    override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) { handler.post(block) }

    /**
     * main is kotlinx's Dispatchers.Main, with no frame clock in it. AndroidUiDispatcher.Main
     * carries one.
     */
    companion object { @JvmField val main = kotlinx.coroutines.Dispatchers.Main }
}

/** Compose's KeyEvent around the platform event, and the class that owns its key helpers (isCtrlPressed). */
class ComposeKeyEvent(@JvmField val nativeKeyEvent: android.view.KeyEvent)
object KeyEvents

/** A registry of entries by key, each with an optional enabled flag. */
class EntryRegistry(@JvmField val keyIndex: Map<Any?, EntryKey>, @JvmField val entries: Map<EntryKey, RegistryEntry>)
class EntryKey
class RegistryEntry(@JvmField val state: EnabledFlag?)
interface EnabledFlag { fun isEnabled(): Boolean }

/** MeasureResult. */
interface MeasureResult {
    fun getExtras(): Map<Any?, Any?>
    fun prepareLayout()
    fun getHeight(): Int
    fun getWidth(): Int
    fun getTextDirection(): TextDirectionInfo?
}

/** The lazy list's measure result parts: a measured item, its animator, the orientation and the rulers. */
class LazyListMeasuredItem(
    @JvmField val length: Int, @JvmField var start: Int, @JvmField val skipped: Boolean, @JvmField val offsets: IntArray,
    @JvmField val glyphs: List<Any?>, @JvmField val painter: ItemPainter, @JvmField val key: Any?,
)
class ItemPainter(@JvmField val renderer: KeyedItems)
class KeyedItems(private val items: Map<Any?, Any?>) { fun lookup(key: Any?) = items[key] }
interface TextDirectionInfo

/** MutableFloatState, and the text field's scroll position (offset and maximum) kept in two of them. */
interface FloatState { fun getFloatValue(): Float; fun setFloatValue(value: Float) }
class HandleOffsets(@JvmField val start: FloatState, @JvmField val end: FloatState)

/** A traversable modifier node; the text context menu's data node carries its menu builder. */
interface TraversableNode
class TextMenuDataNode(@JvmField val data: Any?) : TraversableNode
interface ReusableRequest


/** TextLayoutResult: offsets and lines of its multi-paragraph, and each line's left and right edge. */
abstract class TextLayoutResult(@JvmField val layout: MultiParagraph) {
    abstract fun lineStart(line: Int): Float
    abstract fun lineEnd(line: Int): Float
}
interface MultiParagraph { fun offsetAt(position: Long): Int; fun lineAt(y: Float): Int }

/** LayoutCoordinates: attached or not, bounds within and positions in another's space. */
interface LayoutCoordinates {
    fun isValid(): Boolean
    fun boundsIn(other: LayoutCoordinates, clip: Boolean): GeometryRect?
    fun transform(other: LayoutCoordinates, position: Long): Long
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

/** Unidentified interpolation: segments evaluated in a scope at a fraction; nothing here creates one. */
interface Segment
interface ValueScope
object Interpolations {
    @JvmStatic fun interpolate(scope: ValueScope, first: Boolean, segments: Array<Segment>, fraction: Float): Any? = absent()
}

/** The empty lazy list result's parts: an empty measure result, the orientation and unbounded constraints. */
class EmptyMeasureResult : MeasureResult {
    override fun getExtras(): Map<Any?, Any?> = emptyMap()
    override fun prepareLayout() {}
    override fun getHeight() = 0
    override fun getWidth() = 0
    override fun getTextDirection(): TextDirectionInfo? = null
}
enum class Orientation { Vertical, Horizontal }
object Constraints {
    /** Constraints(minWidth, maxWidth) with its defaults mask, 16 bits a side (min/max width, min/max height); a default maximum is unbounded (0xFFFF). */
    @JvmStatic fun withDefaults(minWidth: Int, maxWidth: Int, mask: Int): Long {
        val min = if (mask and 1 != 0) 0 else minWidth
        val max = if (mask and 2 != 0) 0xFFFF else maxWidth
        return min.toLong() or (max.toLong() shl 16) or (0xFFFFL shl 48)
    }
}

/** FlowCollector (emit = accept). */
interface Acceptor { fun accept(value: Any?, continuation: kotlin.coroutines.Continuation<Any?>?): Any? }

/** A traversable node that shares a state value with the nodes around it (inheritedValue, pushed to it; providedValue, its own); onInheritedValueChanged invalidates it. */
abstract class ValueSharingNode : ModifierNode(), TraversableNode {
    @JvmField var inheritedValue: SharedValue? = null
    @JvmField var providedValue: SharedValue? = null
    abstract fun onInheritedValueChanged()
}
interface SharedValue

/** Compose's PointerIcon, and one of the platform's system icons by type. */
interface PointerIconSpec
class SystemPointerIcon(@JvmField val type: Int) : PointerIconSpec

/** Popup: its position provider, properties, density, parent composition and layout, and its lambdas; the stand-in opens no windows, so their bodies are not rebuilt. */
interface PopupPositionProvider
interface PopupProperties
interface CompositionContext
class ParentComposition(@JvmField val composer: Composer) : CompositionContext
class PopupLayout(
    @JvmField val onDismissRequest: Function0<Any?>?, @JvmField val properties: PopupProperties, @JvmField val testTag: String, @JvmField val composeView: android.view.View,
    @JvmField val density: ScreenDensity?, @JvmField val positionProvider: PopupPositionProvider, @JvmField val popupId: java.util.UUID, @JvmField val focusable: Boolean,
) {
    @JvmField var parent: CompositionContext? = null
    @JvmField var content: ComposeLambda? = null
    fun setContent(parent: CompositionContext, content: ComposeLambda) { this.parent = parent; this.content = content }
}
class PopupLayoutContent(@JvmField val popup: PopupLayout, @JvmField val content: MutableState, @JvmField val kind: Byte)
class PopupShowEffect(@JvmField val popup: PopupLayout, @JvmField val onDismissRequest: Function0<Any?>?, @JvmField val properties: PopupProperties, @JvmField val testTag: String, @JvmField val layoutDirection: LayoutDirection) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = absent()
}
class PopupUpdateEffect(@JvmField val popup: PopupLayout, @JvmField val onDismissRequest: Function0<Any?>?, @JvmField val properties: PopupProperties, @JvmField val testTag: String, @JvmField val layoutDirection: LayoutDirection) : Function0<Any?> {
    override fun invoke(): Any? = absent()
}
class PopupPositionEffect(@JvmField val popup: PopupLayout, @JvmField val positionProvider: PopupPositionProvider, @JvmField val kind: Byte) : Function1<Any?, Any?> { override fun invoke(value: Any?): Any? = absent() }
class PopupPositionedCallback(@JvmField val popup: PopupLayout, @JvmField val kind: Byte) : Function1<Any?, Any?> { override fun invoke(value: Any?): Any? = absent() }
class PopupMeasurePolicy(@JvmField val popup: PopupLayout, @JvmField val layoutDirection: LayoutDirection) : BoxMeasurePolicy
class PopupRestart(@JvmField val positionProvider: PopupPositionProvider, @JvmField val onDismissRequest: Function0<Any?>?, @JvmField val properties: PopupProperties, @JvmField val content: ComposeLambda, @JvmField val changed: Int, @JvmField val defaults: Int)

/** The popup locals' defaults: the test tag, not focusable, a fresh popup id. */
class PopupLocalDefaults private constructor(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any = when (kind) { 0 -> "DEFAULT_TEST_TAG"; 1 -> false; else -> java.util.UUID.randomUUID() }
    companion object {
        @JvmField val TEST_TAG = PopupLocalDefaults(0)
        @JvmField val FOCUSABLE = PopupLocalDefaults(1)
        @JvmField val POPUP_ID = PopupLocalDefaults(2)
    }
}

/** rememberSaveable: remembered in the composition (the stand-in saves no instance state). */
object RememberSaveable {
    /**
     * inputs, saver and changed are ignored. Unlike Compose's rememberSaveable, a change of inputs
     * never reruns init, and the value does not outlive the composition's saved instance state.
     */
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, saver: Any?, init: Function0<Any?>, c: Composer, changed: Int): Any? {
        var value = c.rememberedValue()
        if (value === Slots.EMPTY) { value = init.invoke(); c.updateRememberedValue(value) }
        return value
    }
}

/** A gesture handler's suspend frame's spilled locals. */
interface NodeRef
interface ScopeState

/** Animation: the infinite transition, a float spec, a two-way converter and the target-based animation built from them. */
interface AnimationGroup
interface FloatAnimSpec
interface TwoWayConverter
class TargetAnimation(@JvmField val spec: FloatAnimSpec, @JvmField val converter: TwoWayConverter, @JvmField val initialValue: Float?, @JvmField val targetValue: Float?, @JvmField val initialVelocity: Any?)

/** Saveable state as LazySaveableStateHolder names it: the registry (SaveableStateRegistry), the holder (SaveableStateHolder) and their parts. */
interface ProviderEntry
interface SaveableRegistry {
    fun get(key: String, provider: Function0<*>): ProviderEntry
    fun contains(value: Any?): Boolean
    fun performSave(): Map<*, *>
    fun consumeRestored(key: String): Any?
}
class DefaultSaveableRegistry(restored: Map<*, *>?, private val canBeSaved: CheckLambda) : SaveableRegistry {
    private val restored = HashMap<Any?, Any?>(restored ?: emptyMap<Any?, Any?>())
    override fun get(key: String, provider: Function0<*>): ProviderEntry = absent()
    override fun contains(value: Any?) = canBeSaved.invoke(value)
    override fun performSave(): Map<*, *> = absent()
    /**
     * The whole restored value for the key is removed and returned. In Compose's registry each key
     * holds a list, and each call takes one element and puts the rest back.
     */
    override fun consumeRestored(key: String) = restored.remove(key)
}
/** canBeSaved (kind 14): what the wrapped registry can save, or anything without one. */
class CheckLambda(private val wrapped: SaveableRegistry?, kind: Byte) : (Any?) -> Boolean {
    override fun invoke(value: Any?) = wrapped?.contains(value) ?: true
}
interface SaveableStateHolder { fun provide(key: Any?, content: ComposableContent, c: Composer, changed: Int) }
abstract class SaveableStateHolderImpl : SaveableStateHolder {
    @JvmField val registries = HashMap<Any?, Any?>()
    @JvmField val savedStates = HashMap<Any?, Any?>()
}
class RestartLambda(@JvmField val owner: LazySaveableStateHolder, @JvmField val key: Any?, @JvmField val content: ComposableContent, @JvmField val changed: Int, @JvmField val kind: Byte)

/** MutableScatterSet as its scanners read it; nothing here adds, so it is empty. */
class ObjectSet {
    @JvmField val elements = arrayOfNulls<Any>(0)
    @JvmField val metadata = longArrayOf(-0x7f7f7f7f7f7f7f80L)
}
object ScatterSets { @JvmField val EMPTY = ObjectSet() }
object SaveableLocals { @JvmField val REGISTRY = LocalKey(null, 1) }
