// Stand-in for the Compose runtime's effects (LaunchedEffect, DisposableEffect, SideEffect) and composable lambdas.
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/** LaunchedEffect: starts [block] as a job on Main when remembered and cancels it when forgotten. */
class LaunchedEffectImpl(private val block: Any?) : RememberObserver {
    private var job: Job? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        job?.cancel()
        // The job runs in a fresh scope on Main, whereas Compose's LaunchedEffectImpl launches in
        // the composition's own coroutine context.
        job = CoroutineScope(Dispatchers.Main).launch(block = block as suspend CoroutineScope.() -> Unit)
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }
}

/** What a DisposableEffect body answers: run when the effect leaves or its keys change. */
fun interface DisposableEffectResult { fun dispose() }

/** DisposableEffect: runs [effect] when remembered and disposes what it answered when forgotten. */
class DisposableEffectImpl(private val effect: Any?) : RememberObserver {
    private var result: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        result = when (effect) {
            is Function1<*, *> -> (effect as Function1<Any?, Any?>).invoke(this)
            is Function2<*, *, *> -> (effect as Function2<Any?, Any?, Any?>).invoke(this, null)
            else -> (effect as Function0<Any?>).invoke()
        }
    }

    override fun onForgotten() {
        when (val r = result) {
            is DisposableEffectResult -> r.dispose()
            is Function0<*> -> r.invoke()
        }
        result = null
    }
}

/** The effects, as the runtime's EffectsKt. */
object Effects {
    /** Remembers [make]'s observer under [keys]; a changed key forgets the old one and remembers a new one. */
    private fun rememberKeyed(c: Composer, keys: Array<out Any?>, make: () -> RememberObserver) {
        var changed = false
        for (k in keys) changed = c.changed(k) or changed
        val old = c.rememberedValue()
        if (changed || old === Slots.EMPTY) c.updateRememberedValue(make())
    }

    @JvmStatic fun launchedEffect(c: Composer, block: Any?, vararg keys: Any?) =
        rememberKeyed(c, keys) { LaunchedEffectImpl(block) }

    @JvmStatic fun disposableEffect(key: Any?, effect: Any?, c: Composer) =
        rememberKeyed(c, arrayOf(key)) { DisposableEffectImpl(effect) }

    @JvmStatic fun disposableEffectPair(key1: Any?, key2: Any?, effect: Any?, c: Composer) =
        rememberKeyed(c, arrayOf(key1, key2)) { DisposableEffectImpl(effect) }

    /** SideEffect: [effect] runs after every composition that reaches it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sideEffect(effect: Any?, c: Composer) = c.sideEffect(effect as Function0<Any?>)
}

object ComposeSupport {
    /** A context's resources as an image request reads them (nothing is loaded here). */
    @JvmStatic fun withResources(request: Any?, resources: android.content.res.Resources): Any? = resources
}

object RuntimeUtils {
    @JvmStatic fun createSavedStateHandle(restored: android.os.Bundle?, defaults: android.os.Bundle?) = StateHandle(restored, defaults)
    @JvmStatic fun ensureActive(context: kotlin.coroutines.CoroutineContext) = context.ensureActive()
    @JvmStatic fun keyedEffect(key1: Any?, key2: Any?, key3: Any?, block: Any?, c: Composer, changed: Int) =
        Effects.launchedEffect(c, block, key1, key2, key3)
}

/** The content a composable takes (ComposableLambda): `render(composer, changed)`. */
interface ComposableContent { fun render(c: Composer, changed: Int): Any? }

/**
 * A composable lambda (ComposableLambdaImpl): runs [block], a Function2 (composer, changed) or a
 * Function3 (scope, composer, changed), in a restart group of its own key.
 */
open class ComposeLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField var block: Any?) :
    ComposableContent, Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        composer.startRestartGroup(key)
        val result = (block as Function2<Any?, Any?, Any?>).invoke(c, changed)
        // Nothing is attached to the ended group here. ComposableLambdaImpl registers an update on
        // the group's recompose scope, so that the lambda can be recomposed on its own.
        composer.endRestartGroup()
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        composer.startRestartGroup(key)
        // A plain class cast: Kotlin's cast to a function type counts a block that is also a Function2 as arity 2.
        val result = (Function3::class.java as Class<Function3<Any?, Any?, Any?, Any?>>).cast(block).invoke(scope, c, changed)
        composer.endRestartGroup()
        return result
    }

    override fun render(c: Composer, changed: Int): Any? = invoke(c, changed)
}

/** rememberComposableLambda: one lambda object per call site, whose block follows the latest one. */
object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any?, c: Composer): ComposeLambda {
        val old = c.rememberedValue()
        if (old is ComposeLambda) {
            // The new block is set without invalidating its readers, unlike ComposableLambdaImpl's
            // update, which records a write when the block changes.
            old.block = block
            return old
        }
        return ComposeLambda(key, true, block).also { c.updateRememberedValue(it) }
    }
}

