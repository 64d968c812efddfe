package app

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The runtime recomposes on state writes, keeps and forgets remembered values, runs effects and passes locals down. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeRuntimeTest {
    private val root = LayoutNode()
    private val compositions = ArrayList<Composition>()

    private fun compose(content: (el) -> Unit): Composition =
        Composition(root, LocalsMap.EMPTY).also { compositions.add(it); it.setContent({ c: Any?, _: Any? -> content(c as el) }) }

    @After fun dispose() = compositions.forEach { it.dispose() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** `remember { init() }` as the screens write it. */
    private fun remember(c: UiComposer, init: () -> Any?): Any? {
        var v = c.rememberedValue()
        if (v === ComposerCompanion.EMPTY) { v = init(); c.updateRememberedValue(v) }
        return v
    }

    @Test
    fun stateWrittenOnAnotherThreadRecomposesOnMain() {
        val state = SnapshotState.mutableStateOf("a")
        val seen = ArrayList<Any?>()
        compose { seen.add(state.getValue()) }
        val writer = Thread { state.setValue("b"); state.setValue("c") }
        writer.start(); writer.join()
        assertEquals(listOf("a"), seen)
        idle()
        assertEquals(listOf("a", "c"), seen)
    }

    @Test
    fun collectedStateFollowsTheObservableState() {
        val flow = StateLiveData("idle")
        val seen = ArrayList<Any?>()
        compose { c -> seen.add(StateCollector.collectState(flow, c).getValue()) }
        Thread { flow.updateState(null, "running") }.apply { start(); join() }
        idle()
        assertEquals(listOf("idle", "running"), seen)
    }

    @Test
    fun rememberedValueSurvivesRecompositionAndIsForgottenWithItsGroup() {
        val shown = SnapshotState.mutableStateOf(true)
        val tick = SnapshotState.mutableStateOf(0)
        val forgotten = ArrayList<Any>()
        val values = ArrayList<Any?>()
        compose { c ->
            tick.getValue()
            if (shown.getValue() as Boolean) {
                c.W(7)
                values.add(remember(c) { object : RememberObserver {
                    override fun onRemembered() {}
                    override fun onForgotten() { forgotten.add(this) }
                } })
                c.p(false)
            }
        }
        tick.setValue(1); idle()
        assertEquals(2, values.size)
        assertSame(values[0], values[1])
        shown.setValue(false); idle()
        assertEquals(listOf(values[0]), forgotten)
        shown.setValue(true); idle()
        assertNotSame(values[0], values[2])
    }

    @Test
    fun nodesFollowTheCompositionAndKeepTheirIdentity() {
        val count = SnapshotState.mutableStateOf(2)
        compose { c ->
            for (i in 0 until count.getValue() as Int) { c.W(i); ContentHelpers.renderLayer(UiElement("item", i), c, 0); c.p(false) }
        }
        assertEquals(listOf(UiElement("item", 0), UiElement("item", 1)), root.children.map { it.modifier })
        val first = root.children[0]
        count.setValue(1); idle()
        assertEquals(listOf(first), root.children)
    }

    @Test
    fun launchedEffectRestartsOnNewKeyAndIsCancelledWhenItLeaves() {
        val key = SnapshotState.mutableStateOf("k1")
        val shown = SnapshotState.mutableStateOf(true)
        val jobs = ArrayList<Job>()
        val block: suspend CoroutineScope.() -> Unit = { jobs.add(coroutineContext[Job]!!); awaitCancellation() }
        compose { c ->
            c.W(3)
            if (shown.getValue() as Boolean) EffectHelpers.LaunchedEffect(c, block, key.getValue())
            c.p(false)
        }
        idle()
        assertEquals(1, jobs.size)
        key.setValue("k2"); idle()
        assertEquals(2, jobs.size)
        assertTrue(jobs[0].isCancelled)
        assertTrue(jobs[1].isActive)
        shown.setValue(false); idle()
        assertTrue(jobs[1].isCancelled)
        assertEquals(2, jobs.size)
    }

    @Test
    fun nestedConsumeSeesTheProvidedValue() {
        val seen = ArrayList<Any?>()
        val theme = Theme({ false }, 1)
        compose { c ->
            seen.add(c.consume(theme))
            c.startGroup(201, GroupKeys.PROVIDER)
            val locals = c.currentLocals().putValue(theme, theme.updatedStateOf(theme.provides(true), null))
            c.startGroupWithData(202, GroupKeys.PROVIDER_VALUES, 0, locals)
            c.startReplaceGroup(5)
            seen.add(c.j(theme))
            c.endGroup(false)
            c.endGroup(false)
            c.endGroup(false)
            seen.add(c.consume(theme))
        }
        assertEquals(listOf(false, true, false), seen)
    }
}
