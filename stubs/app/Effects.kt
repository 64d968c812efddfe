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
    private fun rememberKeyed(c: UiComposer, keys: Array<out Any?>, make: () -> RememberObserver) {
        var changed = false
        for (k in keys) changed = c.changed(k) or changed
        val old = c.rememberedValue()
        if (changed || old === Slots.EMPTY) c.updateRememberedValue(make())
    }

    @JvmStatic fun launchedEffect(c: UiComposer, block: Any?, vararg keys: Any?) =
        rememberKeyed(c, keys) { LaunchedEffectImpl(block) }

    @JvmStatic fun disposableEffect(key: Any?, effect: Any?, c: UiComposer) =
        rememberKeyed(c, arrayOf(key)) { DisposableEffectImpl(effect) }

    @JvmStatic fun disposableEffectPair(key1: Any?, key2: Any?, effect: Any?, c: UiComposer) =
        rememberKeyed(c, arrayOf(key1, key2)) { DisposableEffectImpl(effect) }

    /** SideEffect: [effect] runs after every composition that reaches it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sideEffect(effect: Any?, c: UiComposer) = c.sideEffect(effect as Function0<Any?>)
}

/**
 * materializeModifier: resolves a modifier for a node. The stand-in's modifiers have no composed
 * factories to run, so the chain is the node's modifier as it is.
 */
object ComposeSupport {
    /** A context's resources as an image request reads them (nothing is loaded here). */
    @JvmStatic fun withResources(request: Any?, resources: android.content.res.Resources): Any? = resources
    @JvmStatic fun materialize(c: UiComposer, modifier: ModifierBase): Modifier =
        modifier as? Modifier ?: EmptyModifier.INSTANCE.then(modifier)
}

object Screens {
    @JvmStatic fun materializeModifier(c: UiComposer, modifier: ModifierBase) = ComposeSupport.materialize(c, modifier)
}

object EffectHelpers {
    @JvmStatic fun LaunchedEffect(c: UiComposer, block: Any?, key: Any?) = Effects.launchedEffect(c, block, key)
    @JvmStatic fun materialize(c: UiComposer, modifier: ModifierBase) = ComposeSupport.materialize(c, modifier)
    @JvmStatic fun clickable(modifier: ModifierBase, enabled: Boolean, label: String?, role: RoleValue?, onClick: Function0<*>, mask: Int) =
        Modifiers.clickable(modifier, enabled, label, role, onClick, mask)
}

object UiFunctions {
    /** RectangleShape: no rounded corners. */
    @JvmField val DEFAULT_SHAPE: ShapeSpec = Shapes.rounded(0f)
    @JvmStatic fun materializeModifier(c: UiComposer, modifier: ModifierBase) = ComposeSupport.materialize(c, modifier)
    @JvmStatic fun clickable(modifier: ModifierBase, enabled: Boolean, label: String?, role: RoleValue?, onClick: Function0<*>, mask: Int) =
        Modifiers.clickable(modifier, enabled, label, role, onClick, mask)
    @JvmStatic fun sideEffect(effect: Any?, c: UiComposer) = Effects.sideEffect(effect, c)
    @JvmStatic fun disposableEffect(key: Any?, effect: Any?, c: UiComposer) = Effects.disposableEffect(key, effect, c)
    @JvmStatic fun disposableEffectPair(key1: Any?, key2: Any?, effect: Any?, c: UiComposer) =
        Effects.disposableEffectPair(key1, key2, effect, c)
}

object RuntimeUtils {
    @JvmStatic fun createSavedStateHandle(restored: android.os.Bundle?, defaults: android.os.Bundle?) = StateHandle(restored, defaults)
    @JvmStatic fun ensureActive(context: kotlin.coroutines.CoroutineContext) = context.ensureActive()
    @JvmStatic fun keyedEffect(key1: Any?, key2: Any?, key3: Any?, block: Any?, c: UiComposer, changed: Int) =
        Effects.launchedEffect(c, block, key1, key2, key3)
}

/** The content a composable takes (ComposableLambda): `render(composer, changed)`. */
interface ComposableContent { fun render(c: UiComposer, changed: Int): Any? }
interface ContentSlot : ComposableContent

/**
 * A composable lambda (ComposableLambdaImpl): runs [block], a Function2 (composer, changed) or a
 * Function3 (scope, composer, changed), in a restart group of its own key.
 */
open class ComposeLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField var block: Any?) :
    ContentSlot, Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as UiComposer
        composer.startRestartGroup(key)
        val result = (block as Function2<Any?, Any?, Any?>).invoke(c, changed)
        composer.endRestartGroup()
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as UiComposer
        composer.startRestartGroup(key)
        // A plain class cast: Kotlin's cast to a function type counts a block that is also a Function2 as arity 2.
        val result = (Function3::class.java as Class<Function3<Any?, Any?, Any?, Any?>>).cast(block).invoke(scope, c, changed)
        composer.endRestartGroup()
        return result
    }

    override fun render(c: UiComposer, changed: Int): Any? = invoke(c, changed)
}

/** rememberComposableLambda: one lambda object per call site, whose block follows the latest one. */
object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any?, c: UiComposer): ComposeLambda {
        val old = c.rememberedValue()
        if (old is ComposeLambda) {
            old.block = block
            return old
        }
        return ComposeLambda(key, true, block).also { c.updateRememberedValue(it) }
    }
}

object RuntimeHelpers {
    /** Float.VectorConverter: a float as a one-dimensional vector and back. */
    @JvmField val floatConverter: ValueConverter = PairFunction({ FloatAnimationVector(it as Float) }, { (it as FloatAnimationVector).value }, 0)
    @JvmStatic fun composable(key: Int, block: Any?, c: UiComposer) = ComposableLambdas.composableLambda(key, block, c)
}

object Lambdas {
    /** spring(), the default animation spec (the stand-in does not animate). */
    @JvmField val DEFAULT_SPEC = Any()
    @JvmStatic fun composableLambda(key: Int, block: Any?, c: UiComposer) = ComposableLambdas.composableLambda(key, block, c)
}

object SharedUtils {
    @JvmStatic fun composableLambda(key: Int, block: Any?, c: UiComposer) = ComposableLambdas.composableLambda(key, block, c)
    /** The D50 white point in XYZ (colour spaces' Illuminant.D50Xyz). */
    @JvmField val whitePoint = floatArrayOf(0.964212f, 1.0f, 0.825188f)
}
