// Stand-in for Compose UI internals behind DispatchFunction's kinds (alignment lines, insets rulers, traversal, drawing, semantics, text input sessions, graphics layers): their declarations only, as no job reaches those kinds.
package app

class AlignmentLine
interface AlignmentOwner {
    fun getPlaceOrder(): Int
    fun getAlignmentLines(): AlignmentLines
    fun layoutChildren()
    fun getInnerCoordinator(): Coordinator
}

interface IntConverter { fun convert(value: Int): Any? }
class IntValue(@JvmField val value: Int)

interface InsetsType
class InsetsRulerType(@JvmField val current: Any?, @JvmField val maximum: Any?) : InsetsType
class InsetsValue(
    @JvmField val currentInsets: Any?, @JvmField val animating: State, @JvmField val sourceRuler: Any?, @JvmField val sourceInsets: Any?,
    @JvmField val targetRuler: Any?, @JvmField val targetInsets: Any?, @JvmField val maximumInsets: Any?,
)
class InsetsMap { fun get(type: InsetsType): Any? = null }
class InsetsTable
/**
 * Every side is null here; Compose's RectRulers gives a ruler for each side.
 */
class RectRulers { fun left(): Any? = null; fun top(): Any? = null; fun right(): Any? = null; fun bottom(): Any? = null }
class RulerList { fun get(index: Int): Any? = null }
class StateList { @JvmField val content = arrayOfNulls<Any?>(0); @JvmField val _size = 0; fun isNotEmpty() = _size > 0 }
class ListenerList { fun getSize() = 0 }
class InsetsListener(@JvmField val listeners: ListenerList, @JvmField val insetsMap: InsetsMap, @JvmField val rectStates: StateList, @JvmField val rectRulers: RulerList)
interface RootView { fun getInsetsListener(): InsetsListener }
class RootOwner(@JvmField val view: RootView)
object InsetsRulers {
    @JvmField val table = InsetsTable()
    @JvmField val types = arrayOf<InsetsType>()
    @JvmStatic fun provideInsets(scope: RulerScope, ruler: Any?, insets: Any?, width: Int, height: Int) {}
}
interface Coordinates { fun toRoot(position: Long): Long; fun getSize(): Long }
class Tracker { fun reset() {} }
class TrackedNode { @JvmField val tracker = Tracker() }
interface PlacementNode { fun getCoordinates(): Coordinates; fun getLayoutNode(): TrackedNode }
class RulerScope(@JvmField val layoutNode: PlacementNode) {
    @JvmField var provided = false
    @JvmField var position = 0L
    @JvmField var size = 0L
    fun provide(ruler: Any?, value: Int) {}
}
object Offsets { @JvmStatic fun equal(a: Long, b: Long) = a == b }
/**
 * Returns the packed value unchanged; Compose's Offset.round turns two packed floats into an
 * IntOffset of their rounded integers, so the bits differ.
 */
object IntOffsets { @JvmStatic fun round(offset: Long) = offset }

class RequestContext(@JvmField val data: Any?)
interface DataMapper { fun map(data: Any?): Any? }
interface SourceScope
interface Source
class SourceFunction(@JvmField val source: Source, kind: Byte)

enum class TraverseAction { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }
class TraversalNode(@JvmField val node: NodeBase) {
    @JvmField var pending: TraversalNode? = null
    @JvmField var pendingTarget: Any? = null
}

interface Resumable { fun resume(value: Any?) }

class Path
interface Canvas { fun save(); fun clipPath(path: Path) }
class CanvasContext(@JvmField val parentHolder: Any?, @JvmField val layer: Any?) {
    fun getStateToken() = 0L
    fun getCanvas(): Canvas? = null
}
object CanvasUtil { @JvmStatic fun restore(context: CanvasContext, token: Long) {} }
/**
 * draw does nothing here; Compose's GraphicsLayer.draw draws the layer's recorded content onto the
 * scope's canvas.
 */
class GraphicsLayer(@JvmField val path: Path?, @JvmField val clip: Boolean, @JvmField val usePath: Boolean) { fun draw(scope: DrawScope) {} }
class LayerDrawer(@JvmField val drawBlock: Function2<Any?, Any?, Any?>?)

interface NodeEvent
class NodeCallback(@JvmField val listener: Function1<Any?, Any?>?) { fun onNode(node: AttachableNode) {} }

interface SessionConnection { fun closeConnection() }
class InputSession { @JvmField var connection: SessionConnection? = null }
interface Session
interface ListItem
class ObjectList {
    @JvmField var content = arrayOfNulls<Any?>(0)
    @JvmField var size = 0
    fun add(item: Any?) { if (size == content.size) content = content.copyOf(size * 2 + 1); content[size++] = item }
    fun removeAt(index: Int) { System.arraycopy(content, index + 1, content, index, size - index - 1); content[--size] = null }
}
class SessionRegistry(@JvmField val sessions: ObjectList, @JvmField val onEmpty: Function0<Any?>)

class PropertyRef
interface SemanticsReceiver { fun set(key: Any?, value: Any?) }
object SemanticsKeys { @JvmField val text = Any() }
object SemanticsSetters {
    @JvmField val properties = arrayOf<PropertyRef>()
    /**
     * The key here is the string "Role"; Compose's role setter writes under
     * SemanticsProperties.Role, a key object.
     */
    @JvmStatic fun setRole(receiver: SemanticsReceiver, role: Int) = receiver.set("Role", role)
}
interface Producer { fun invoke(): Any? }

interface LayerDensity { fun getDensity(): Float }
abstract class LayerScope(@JvmField val density: LayerDensity) {
    @JvmField var mutatedFields = 0
    @JvmField var clip = false
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
    @JvmField var alpha = 1f
    @JvmField var cameraDistance = 8f
    /**
     * Zero packs the origin (0, 0), the top-left corner; Compose's layer scope starts at
     * TransformOrigin.Center, (0.5, 0.5).
     */
    @JvmField var transformOrigin = 0L
    @JvmField var strategy: Byte = 0
    abstract fun setShadowElevation(value: Float)
    abstract fun setShape(shape: Any?)
    abstract fun setAmbientShadowColor(color: Long)
    abstract fun setSpotShadowColor(color: Long)
}
class ShadowSpec(@JvmField val shape: Any?, @JvmField val clip: Boolean, @JvmField val ambientColor: Long, @JvmField val spotColor: Long)
class LayerSpec(
    @JvmField val scaleX: Float, @JvmField val scaleY: Float, @JvmField val alpha: Float, @JvmField val cameraDistance: Float,
    @JvmField val transformOrigin: Long, @JvmField val shape: Any?, @JvmField val clip: Boolean, @JvmField val ambientColor: Long,
    @JvmField val spotColor: Long, @JvmField val strategy: Byte,
)
object OriginConstants { const val center = 0 }

class PendingCall { @JvmField var continuation: ContinuationBase? = null }
