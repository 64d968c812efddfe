/*
 * Calls SuspendTask directly on the IO dispatcher against TestServer, blocking the test thread
 * until it returns. One test raises SpeedTestFlags.pingCancelled from another thread during a
 * slowed download and expects an early end that still yields a positive speed. The other points
 * the app at an address with no server and expects an IOException instead of a reading.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under SuspendTask's speed kinds, against the local server: the stop flag and the least data that counts. */
@RunWith(RobolectricTestRunner::class)
class SuspendTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer()
    /**
     * Ignores every progress report; only the returned value or the thrown error is checked.
     */
    private val callback = ProgressCallback { }

    @Before
    fun start() {
        SpeedTestFlags.pingCancelled = false
    }

    @After
    fun stop() = server.close()

    @Suppress("UNCHECKED_CAST")
    private fun run(task: SuspendTask): Any? = runBlocking { withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?) }

    @Test
    fun theStopFlagEndsADownloadEarly() {
        server.downloadDelayMs = 50
        // Raises the flag 800 ms after the start, from its own thread, while the delayed download
        // is still running.
        val stopper = Thread { Thread.sleep(800); SpeedTestFlags.pingCancelled = true }
        stopper.start()
        val start = System.nanoTime()
        val down = run(SuspendTask(app, false, callback, null)) as Double
        assertTrue(down > 0)
        // The whole run must end within 4 s of the start, counted from System.nanoTime.
        assertTrue((System.nanoTime() - start) / 1e9 < 4)
    }

    @Test
    fun tooLittleDataIsNoMeasurement() {
        // Sends the task's requests to a loopback port that the test server does not use, so no
        // data arrives.
        System.setProperty("dara.updates", "http://127.0.0.1:9")
        val error = runCatching { run(SuspendTask(app, false, callback, null)) }.exceptionOrNull()
        assertTrue(error is java.io.IOException)
    }
}
