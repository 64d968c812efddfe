package app

import android.content.Intent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SuspendTask's app kinds against the local server: download (13) and upload (14) speed, the update download (1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SuspendTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer()
    private val reports = ArrayList<Double>()
    private val callback = ProgressCallback { synchronized(reports) { reports.add(it) } }

    @Before
    fun start() {
        SpeedTestFlags.pingCancelled = false
    }

    @After
    fun stop() = server.close()

    @Suppress("UNCHECKED_CAST")
    private fun run(task: SuspendTask): Any? = runBlocking { withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?) }

    @Test
    fun downloadAndUploadAreMeasuredInMegabits() {
        server.downloadDelayMs = 2
        val down = run(SuspendTask(app, false, callback, null)) as Double
        assertTrue(down > 0)
        assertTrue(reports.isNotEmpty())
        val up = run(SuspendTask(false, app, callback, null)) as Double
        assertTrue(up > 0)
    }

    @Test
    fun theStopFlagEndsADownloadEarly() {
        server.downloadDelayMs = 50
        val stopper = Thread { Thread.sleep(800); SpeedTestFlags.pingCancelled = true }
        stopper.start()
        val start = System.nanoTime()
        val down = run(SuspendTask(app, false, callback, null)) as Double
        assertTrue(down > 0)
        assertTrue((System.nanoTime() - start) / 1e9 < 4)
    }

    @Test
    fun tooLittleDataIsNoMeasurement() {
        System.setProperty("dara.updates", "http://127.0.0.1:9")
        val error = runCatching { run(SuspendTask(app, false, callback, null)) }.exceptionOrNull()
        assertTrue(error is java.io.IOException)
    }

    private val model = object : UpdateModel {
        val card = StateLiveData(null)
        val seen = ArrayList<DownloadState?>()
        init { card.addListener { seen.add(it as DownloadState?) } }
        override fun getState() = card
    }

    @Suppress("UNCHECKED_CAST")
    private fun update(info: UpdateInfo) = runBlocking { (SuspendTask(model, info, app, null, 1) as suspend CoroutineScope.() -> Any?)(this) }

    @Test
    fun anUpdateDownloadsWithProgressAndOpensTheInstaller() {
        update(server.update(server.apkSha256))
        assertTrue(model.seen.any { it?.progress != null && it.progress!! > 0f && it.progress!! < 1f })
        assertEquals(1.0f, (model.card.value as DownloadState).progress)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.renlavio.app.files/updates/dara-1.3.2.apk", install.data.toString())
    }

    @Test
    fun aCorruptedUpdateIsRefused() {
        update(server.update("0".repeat(64)))
        val state = model.card.value as DownloadState
        assertNull(state.progress)
        assertEquals("Файл обновления повреждён, попробуйте ещё раз", state.message)
        assertFalse(File(app.cacheDir, "updates/dara-1.3.2.apk").exists())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
