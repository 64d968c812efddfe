// Stand-in for Compose UI and foundation internals that ComposeHelpers' library fragments name: density, fling and edge-effect constants, constraints, SubcomposeLayout state, the text toolbar provider, animations and graphics-layer elements.
package app

import android.os.Build
import android.view.View
import android.widget.EdgeEffect

interface ScreenDensity { fun density(): Float }

object FlingConstants {
    const val FRICTION = 0.015
    @JvmField val DECELERATION_RATE = Math.log(0.78) / Math.log(0.9)
    @JvmField val DECELERATION_DIVISOR = DECELERATION_RATE - 1.0
}

object EdgeEffects {
    @JvmStatic fun distance(effect: EdgeEffect): Float = if (Build.VERSION.SDK_INT >= 31) effect.distance else 0f
}

/** Constraints packed in a long: min/max width in the low and high 16 bits of the low word, heights in the high word. */
object ConstraintBits {
    @JvmStatic fun minWidth(c: Long) = (c and 0xFFFF).toInt()
    @JvmStatic fun maxWidth(c: Long) = ((c shr 16) and 0xFFFF).toInt()
    @JvmStatic fun minHeight(c: Long) = ((c shr 32) and 0xFFFF).toInt()
    @JvmStatic fun maxHeight(c: Long) = ((c shr 48) and 0xFFFF).toInt()
}

class PanelState
class PanelScope
class PanelPadding
class PanelElement(@JvmField val state: PanelState, @JvmField val scope: PanelScope, @JvmField val padding: PanelPadding) : UiModifier

/** SubcomposeLayoutState: the setters a SubcomposeLayout node gets. */
class SubcomposeState(@JvmField val policy: Any?) {
    @JvmField val stateSetter = NodeSetter { n, v -> n.measurePolicy = v }
    @JvmField val contextSetter = NodeSetter { _, _ -> }
    @JvmField val measureSetter = NodeSetter { n, v -> n.measurePolicy = v }
}

/** forceRecomposeChildren, as a SideEffect. */
class StateEffect(private val state: SubcomposeState, kind: Byte) : Lambda0 {
    override fun invoke(): Any? = Unit
}

/** The text context-menu toolbar of a view; [onDismiss] runs when it closes. */
class ViewController(@JvmField val view: View, @JvmField var menu: Any?, @JvmField val onDismiss: Lambda0) {
    fun dispose() { menu = null }
}

object ViewControllerLocals { @JvmField val LOCAL = LocalKey(null, 1) }

/** onDispose { controller.dispose() }. */
class ViewControllerDisposer(private val controller: ViewController, kind: Byte) : Lambda1 {
    override fun invoke(scope: Any?): Any? = DisposableEffectResult { controller.dispose() }
}

/** The toolbar's dismissal: the anchor coordinates are forgotten. */
class DismissAction(private val state: MutableStateRef, kind: Byte) : Lambda0 {
    override fun invoke(): Any? { state.setValue(null); return Unit }
}

/** animate*AsState: the stand-in draws nothing, so the state holds the target at once. */
object Animations {
    @JvmField val DP_CONVERTER = Any()
    @JvmStatic fun animateValue(target: Any?, spec: Any?, converter: Any?, finished: Any?, label: String, c: UiComposer, changed: Int, defaults: Int): y61 =
        b70.r(target, c)
}
