package app

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The UI stand-in keeps what composables emit under the host view, and a tap runs the clickable around a text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeUiTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun host(width: Int, height: Int, content: (UiComposer) -> Unit): ComposeView =
        ComposeView(activity).also {
            it.setContent({ c: Any?, _: Any? -> content(c as UiComposer) })
            it.layout(0, 0, width, height)
            activity.setContentView(it)
        }

    private fun text(value: String, modifier: li0?, c: UiComposer) =
        Texts.text(value, modifier, 0L, Units.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0xF000)

    @Test
    fun tapOnATextRunsTheClickableAroundItAndTheTreeFollowsTheState() {
        val taps = SnapshotState.mutableStateOf(0)
        val view = host(400, 300) { c ->
            val onTap: () -> Any? = { taps.setValue(taps.getValue() as Int + 1) }
            Layouts.Box(Modifiers.clickable(Modifiers.FILL_MAX_SIZE, true, null, SemanticRole(4), onTap, 10), null,
                ComposableLambdas.composableLambda(7, { _: Any?, inner: Any?, _: Any? -> text("Старт", null, inner as UiComposer) }, c), c, 0, 6)
            text("Нажато: ${taps.getValue()}", null, c)
            text("Выключено", Modifiers.clickable(EmptyModifier.INSTANCE, false, null, null, onTap, 14), c)
        }
        assertEquals(listOf("Старт", "Нажато: 0", "Выключено"), UiTree.texts(view.root))

        assertTrue(UiTree.click(view.root, "Старт"))
        assertFalse("a disabled clickable takes no tap", UiTree.click(view.root, "Выключено"))
        assertFalse("a text without a clickable around it takes no tap", UiTree.click(view.root, "Нажато: 0"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, taps.getValue())
        assertEquals(listOf("Старт", "Нажато: 1", "Выключено"), UiTree.texts(view.root))
    }

    @Test
    fun boxWithConstraintsContentSeesTheHostSizeInDp() {
        var seen: Pair<Float, Float>? = null
        host(480, 320) { c ->
            Layouts.Box(EmptyModifier.INSTANCE, null, { scope: Any?, _: Any?, _: Any? ->
                seen = (scope as BoxScope).maxWidth() to scope.maxHeight()
            }, c, 0, 6)
        }
        val density = activity.resources.displayMetrics.density
        assertEquals(480 / density to 320 / density, seen)
    }
}
