// Stand-in for Compose UI internals that ComposeHelpers' library fragments name: SubcomposeLayout's side effect and the text toolbar provider.
package app

import android.view.View

/** forceRecomposeChildren, as a SideEffect. */
class StateEffect(private val state: SubcomposeState, kind: Byte) : Lambda0 {
    /**
     * This does nothing, whereas SubcomposeLayout's side effect forces its children to recompose.
     */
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
class DismissAction(private val state: MutableState, kind: Byte) : Lambda0 {
    override fun invoke(): Any? { state.setValue(null); return Unit }
}
