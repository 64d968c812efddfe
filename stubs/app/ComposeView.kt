// Stand-in for Compose UI's ComposeView and the platform composition locals it provides.
package app

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The view that hosts a composition. It composes its content while attached to a window, owns the
 * root [LayoutNode] the content fills, and recomposes when state that the content reads is written.
 */
open class ComposeView(context: Context) : FrameLayout(context) {
    @JvmField val root = LayoutNode()
    private var composition: Composition? = null
    private var content: Any? = null

    /** The parent composition (null: this is a root composition); a root is all this stand-in makes. */
    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(content: Any?) {
        this.content = content
        if (isAttachedToWindow) compose()
    }

    private fun compose() {
        // Only the view and its context are provided, where Compose's ComposeView also provides
        // other platform locals such as the configuration and the lifecycle owner.
        val c = composition ?: Composition(root, LocalsMap.EMPTY
            .putValue(CompositionLocals.LOCAL_VIEW, CompositionLocals.LOCAL_VIEW.updatedStateOf(CompositionLocals.LOCAL_VIEW.provides(this), null))
            .putValue(CompositionLocals.LOCAL_CONTEXT, CompositionLocals.LOCAL_CONTEXT.updatedStateOf(CompositionLocals.LOCAL_CONTEXT.provides(context), null)))
            .also { composition = it }
        c.setContent(content)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (content != null) compose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composition?.dispose()
        composition = null
    }
}

/** LocalView and LocalContext: the host view and its context. */
object CompositionLocals {
    @JvmField val LOCAL_VIEW = LocalKey(null, 1)
    @JvmField val LOCAL_CONTEXT = LocalKey(null, 1)
    @JvmField val localStyle = LocalKey(null, 1)
}

/** LocalNavigationEventDispatcherOwner and LocalOnBackPressedDispatcherOwner: provided by nobody, so null. */
object NavigationLocals { @JvmField val OWNER = LocalKey(null, 1) }
object BackPressedLocals { @JvmField val OWNER = LocalKey(null, 1) }
