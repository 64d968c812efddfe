// Stand-in for androidx.activity's OnBackPressedDispatcher and the pieces activity-compose's BackHandler remembers.
package app

import android.app.Activity

/** OnBackPressedDispatcherOwner and NavigationEventDispatcherOwner, as BackHandler looks them up. */
interface BackDispatcherOwner
interface NavigationDispatcherOwner

/** ComponentActivity's back handling: a back press goes to the latest enabled callback, else to the activity. */
open class ComponentHost : Activity(), BackDispatcherOwner {
    @JvmField val backDispatcher: kotlin.Lazy<BackDispatcher> = lazy { BackDispatcher() }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        if (!backDispatcher.value.dispatch()) @Suppress("DEPRECATION") super.onBackPressed()
    }
}

/** OnBackPressedDispatcher: the registered callbacks, the latest first to answer. */
class BackDispatcher {
    private val callbacks = java.util.concurrent.CopyOnWriteArrayList<BackCallback>()
    @JvmField val navigationDispatcher: kotlin.Lazy<NavigationDispatcher> = lazy { NavigationDispatcher() }

    fun addCallback(callback: BackCallback) = callbacks.add(callback)
    fun removeCallback(callback: BackCallback) = callbacks.remove(callback)

    /** Runs the latest enabled callback; false when there is none. */
    fun dispatch(): Boolean {
        val callback = callbacks.lastOrNull { it.isEnabled } ?: return false
        callback.handleBack()
        return true
    }
}

/** The navigation-event side of the dispatcher; nothing here provides one, so it stays empty. */
class NavigationDispatcher { @JvmField val eventDispatcher: Any? = null }

/** The dispatchers a BackHandler registers with. */
class BackHandlerState(@JvmField val eventDispatcher: Any?, @JvmField val backDispatcher: BackDispatcher?)

class BackCallbackInfo(@JvmField val keyHash: Long, @JvmField val owner: Any?)

/** The callback a BackHandler registers: while enabled, a back press runs the latest onBack. */
class BackCallback(@JvmField val info: BackCallbackInfo) {
    @Volatile @JvmField var isEnabled = false
    @JvmField var onBack: Function0<*>? = null
    @JvmField var onCompleted: Function0<*>? = null

    fun handleBack() {
        onBack?.invoke()
        onCompleted?.invoke()
    }
}

/** BackHandler's no-op completion action (kind 4, the only kind created). */
class SimpleAction(@JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = Unit
}

/** SideEffect of BackHandler (kind 3): the callback runs the latest onBack. */
class CallbackUpdater(private val callback: BackCallback, private val onBack: Function0<*>, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        callback.onBack = onBack
        return Unit
    }
}

/** LaunchedEffect block of BackHandler (kind 2): the callback is enabled as the handler is. */
class EnabledEffect(@JvmField val kind: Byte, private val callback: BackCallback, private val enabled: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        callback.isEnabled = enabled
        return Unit
    }
}

/** DisposableEffect of BackHandler (kind 5): the callback is registered until the handler leaves. */
class HandlerRegistration(private val state: BackHandlerState, private val callback: BackCallback, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, unused: Any?): Any? {
        val dispatcher = state.backDispatcher
        dispatcher?.addCallback(callback)
        return DisposableEffectResult { dispatcher?.removeCallback(callback) }
    }
}
