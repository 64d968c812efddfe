// Stand-ins for Compose's draw internals (ContentDrawScope, CanvasDrawScope, draw context, modifier node chain, coordinators) that DelegatingDrawScope names; the stand-in draws no pixels, so their draw calls do nothing.
package app

import android.graphics.Paint

internal fun hi(packed: Long) = Float.fromBits((packed shr 32).toInt())
internal fun lo(packed: Long) = Float.fromBits(packed.toInt())

/** ContentDrawScope: the density conversions Density gives, and draw calls that draw nothing. */
interface ContentScope : DrawScope {
    fun getDensity(): Float
    fun getFontScale(): Float
    fun getDrawContext(): DrawContextState
    fun getLayoutDirection(): LayoutDirection
    fun dpToPx(dp: Float) = dp * getDensity()
    fun pxToDp(px: Float) = px / getDensity()
    fun intToDp(px: Int) = px / getDensity()
    fun roundToPx(dp: Float) = Math.round(dpToPx(dp))
    fun spToDp(sp: Long) = lo(sp) * getFontScale()
    fun spToPx(sp: Long) = dpToPx(spToDp(sp))
    fun dpToSp(dp: Float) = Units.pack(dp / getFontScale(), 0x100000000L)
    fun pxToSp(px: Float) = dpToSp(pxToDp(px))
    fun dpSizeToSize(dpSize: Long) = packFloats(dpToPx(hi(dpSize)), dpToPx(lo(dpSize)))
    fun sizeToDpSize(size: Long) = packFloats(pxToDp(hi(size)), pxToDp(lo(size)))
    fun getCenter() = packFloats(hi(getSize()) / 2, lo(getSize()) / 2)
    fun drawImageRect(image: BitmapImage, srcSize: Long, dstOffset: Long, dstSize: Long, alpha: Float, colorFilter: ColorFilterSpec?, filterQuality: Int) {}
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?) {}
    fun drawRect(color: Long, topLeft: Long, size: Long, style: DrawStyle?, blendMode: Int) {}
    fun drawShaderShape(shader: ShaderSource, strokeWidth: Float, start: Long, end: Long, alpha: Float, style: DrawStyle?) {}
    fun drawRectWithBrush(brush: PaintBrush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?) {}
    fun drawBrushPath(path: PathHandle, brush: PaintBrush, alpha: Float, style: DrawStyle?, blendMode: Int) {}
    fun drawBrushCircle(brush: ShaderBrushRef, radius: Float, center: Long, alpha: Float, style: DrawStyle?) {}
}

/** CanvasDrawScope: draws on the canvas of its draw parameters; ScreenDensity has no font scale, so it is 1. */
open class CanvasScope : ContentScope, DrawScopeHandle {
    @JvmField val params = DrawParams()
    @JvmField val context = DrawContextState(this)
    override fun getDensity() = params.density.density()
    override fun getFontScale() = 1f
    override fun getDrawContext() = context
    override fun getLayoutDirection() = params.layoutDirection
    override fun getSize() = context.getSize()
    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: StrokeStyle?) {}
    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float) {}
    override fun drawCircle(color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?) {}
    /**
     * Only alpha is set; brush, style, colour filter, blend mode and filter quality are ignored,
     * where Compose's CanvasDrawScope applies them all to its paint.
     */
    fun brushPaint(brush: PaintBrush?, style: DrawStyle?, alpha: Float, colorFilter: Any?, blendMode: Int, filterQuality: Int) =
        Paint().also { it.alpha = (alpha * 255).toInt() }

    companion object {
        /** A paint of [color] (sRGB in the high 32 bits) at [alpha]. */
        @JvmStatic fun colorPaint(scope: CanvasScope, color: Long, style: DrawStyle?, alpha: Float, blendMode: Int) =
            Paint().also { it.color = (color ushr 32).toInt(); it.alpha = (it.alpha * alpha).toInt() }
    }
}

class DrawParams {
    @JvmField var density: ScreenDensity = FixedDensity(1f)
    @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    @JvmField var canvas: DrawCanvas? = null
}

/** DrawContext: the scope's canvas, size, density, direction and graphics layer. */
class DrawContextState(@JvmField val scope: CanvasScope) {
    @JvmField var layer: LayerRef? = null
    private var size = 0L
    fun getCanvas() = scope.params.canvas
    fun setCanvas(canvas: DrawCanvas?) { scope.params.canvas = canvas }
    fun getSize() = size
    fun setSize(value: Long) { size = value }
    fun setDensity(density: ScreenDensity) { scope.params.density = density }
    fun setLayoutDirection(direction: LayoutDirection) { scope.params.layoutDirection = direction }
}

interface DrawCanvas : CanvasHandle {
    fun save()
    fun restore()
    fun drawPath(path: PathHandle, paint: Paint)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint)
}
interface LayerRef
interface ShaderSource
interface ShaderBrushRef
interface PaintBrush
interface ColorFilterSpec

/** Modifier.Node in a chain: its own node, the next one, its kinds and its coordinator. */
open class ChainNode {
    @JvmField var node: ChainNode = this
    @JvmField var child: ChainNode? = null
    @JvmField var kinds = 0
    @JvmField var aggregateKinds = 0
    @JvmField var coordinator: Coordinator? = null
}
open class DelegatingChainNode : ChainNode() { @JvmField var delegate: ChainNode? = null }
interface DrawableNode { fun draw(scope: DelegatingDrawScope) }

/** NodeCoordinator: the layout node it measures, its size, the coordinators it wraps and is wrapped by, and its density. */
abstract class Coordinator(@JvmField val layoutItem: LayoutNode) : ScreenDensity {
    @JvmField var size = 0L
    @JvmField var wrapped: Coordinator? = null
    @JvmField var wrappedBy: Coordinator? = null
    abstract fun getTail(): ChainNode
    abstract fun draw(canvas: DrawCanvas?, layer: LayerRef?)
}

/** MutableVector of nodes, used as a stack. */
class NodeVector(items: Array<ChainNode?>) {
    private val items = ArrayList<ChainNode>()
    fun add(node: ChainNode) = items.add(node)
    fun pop(): ChainNode? = if (items.isEmpty()) null else items.removeAt(items.size - 1)
}

object NodeChains {
    @JvmStatic fun requireCoordinator(node: Any, kind: Int): Coordinator =
        (node as ChainNode).coordinator ?: error("node is not attached")
    @JvmStatic fun pop(vector: NodeVector?) = vector?.pop()
}

object SizeUtils {
    /** IntSize to Size. */
    @JvmStatic fun toSize(size: Long) = packFloats((size shr 32).toInt().toFloat(), size.toInt().toFloat())
}

/** Owner (AndroidComposeView) and its shared draw scope. */
interface Owner { fun getSharedDrawScope(): DelegatingDrawScope }

object Densities {
    /** Density(1f). */
    @JvmStatic fun unitDensity() = FixedDensity(1f)
}

/** A density of a fixed value. */
class FixedDensity(private val value: Float) : ScreenDensity { override fun density() = value }
