// Stand-in for Compose internals behind LambdaDispatcher's kinds (nodes, saveable and saved state, text input, snapshot observer, ripple style): their declarations only, as no job reaches those kinds.
package app

import android.app.ActivityOptions
import android.os.Bundle
import android.view.View

interface InvalidatableNode
interface LazyNode { fun resolve(): Any? }
interface StateSaver { fun save(): Any? }
interface OffsetSource
class OffsetState(@JvmField val source: OffsetSource, @JvmField val offset: Float)
interface CloseableResource { fun close() }
interface ValueNode { fun current(): Any? }
object Values { @JvmStatic fun wrap(value: Any?): Any? = value }

class ViewStateHolder(@JvmField val view: Any?) { fun saveState(bundle: Bundle) {} }
class LayoutResult(@JvmField val result: Any?)
interface LayoutSource { fun getLayout(): LayoutResult }
class InputHost(@JvmField val view: View)

interface ValueCell { fun peek(): Any? }
object Sentinel
interface ResultValue
interface ItemSource
class ItemCursor(@JvmField val source: ItemSource)

interface Saver { fun save(holder: SaveableHolder, value: Any?): Any? }
class SaveableHolder(@JvmField val saver: Saver, @JvmField var value: Any?)
class StateRegistryOwner(@JvmField val viewState: ViewStateHolder?)

/** Observes a LifecycleOwner for its host; kind 0 only. */
class ComponentObserver(@JvmField val host: LifecycleOwner, kind: Byte) : LifecycleObserver

class StyleSpec(@JvmField val primary: Float, @JvmField val secondary: Float, @JvmField val tertiary: Float, @JvmField val quaternary: Float)
class ResolvedStyle(@JvmField val primary: Float, @JvmField val secondary: Float, @JvmField val tertiary: Float, @JvmField val quaternary: Float)
class StyledNode { @JvmField var style: StyleSpec? = null; @JvmField var resolvedStyle: ResolvedStyle? = null }

class PackedSize(@JvmField val packedValue: Long) {
    companion object { @JvmStatic fun isEmpty(packed: Long) = Float.fromBits((packed shr 32).toInt()) <= 0f || Float.fromBits(packed.toInt()) <= 0f }
}
interface MutableCell { fun getValue(): Any? }
fun interface SizedFactory { fun build(size: Long): Any? }
class SizeAwareNode(@JvmField val size: MutableCell, @JvmField val factory: SizedFactory)

fun interface Callback { fun call(value: Any?) }
class HashSlots(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray) { fun clear() {} }
class ObservedScope(@JvmField val changedValues: HashSlots, @JvmField val onChanged: Callback)
class ItemList(@JvmField val content: Array<Any?>, @JvmField val size: Int)
class ObserverRegistry(@JvmField val scopes: ItemList) {
    @JvmField val lock = Any()
    @JvmField var sending = false
    fun hasPending() = false
}

object OptionsCompat { @JvmStatic fun configure(options: ActivityOptions): ActivityOptions = options }

open class NodeBase { @JvmField var attached = false }
class TextNode : NodeBase()
class ViewNode : NodeBase(), InvalidatableNode { @JvmField var pending: Any? = null }
object NodeInvalidation {
    @JvmStatic fun invalidate(node: InvalidatableNode) {}
    @JvmStatic fun invalidateLayer(node: ViewNode) {}
}
object DefaultValues { @JvmField val NONE = Any() }
