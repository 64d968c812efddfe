/*
 * Runs MainActivity's speed tab against TestServer and reads the result from the view model's
 * pingStats, cast to SpeedTestState. Setup clears the static SpeedTestFlags.pingCancelled, stores
 * a login token with auto-start off, builds the activity and taps the speed tab. Teardown raises
 * the flag again, then ends the activity and the server. The measurement runs off the main thread,
 * so the tests wait on the state's phase with LoginScreensTest.await and drain the main looper
 * before reading the screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.renlavio.app.ui.MainActivity;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The speed tab against the local server: the mode choice, start, and stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestServer server = new TestServer().accept("AAcOFRwjKjE4P0ZNVFtiaQ");
    private ActivityController<MainActivity> controller;
    private LayoutNode root;

    /** Logged in, no auto-start, on the speed tab. */
    @Before
    public void openSpeedTab() {
        // The flag is static and shared by every run; if it were left raised by an earlier
        // teardown, this test's measurement would stop early.
        SpeedTestFlags.pingCancelled = false;
        new SettingsStore(app).prefs.edit().putString("t", SettingsStore.encode(server.getKey())).putBoolean("auto", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        root = ((ComposeView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0)).root;
        shadowOf(Looper.getMainLooper()).idle();
        tap("Скорость");
    }

    @After
    public void close() {
        // Raised before destroy, so a measurement still running in the background ends and does
        // not outlive the test.
        SpeedTestFlags.pingCancelled = true;
        controller.pause().stop().destroy();
        server.close();
    }

    private void tap(String text) {
        assertTrue(text, UiTree.click(root, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SpeedTestState speed() {
        // pingStats holds the whole speed state: phase, ping, download, upload and message.
        return (SpeedTestState) controller.get().getViewModel().pingStats.getValue();
    }

    /**
     * "Без VPN" then "Проверить скорость": the test measures ping, download and upload and offers a new run; the mode cannot change
     * meanwhile. Without the server, the new run ends with the reason.
     */
    @Test
    public void startRunsTheTestInTheChosenMode() throws Exception {
        tap("Без VPN");
        assertTrue(UiTree.texts(root).contains("Напрямую, без VPN"));
        tap("Проверить скорость");
        // click returns false when no clickable node has this text, so the other mode cannot be
        // picked during the run.
        assertFalse("the mode is fixed while testing", UiTree.click(root, "Через VPN"));
        LoginScreensTest.await("the end of the test", () -> speed().phase == SpeedTestPhase.Done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(speed().message);
        assertTrue(speed().ping > 0);
        assertTrue(speed().download > 0);
        assertTrue(speed().upload > 0);
        assertTrue(UiTree.texts(root).contains("Проверить ещё раз"));
        // Without the server the test ends, with the reason.
        String local = System.getProperty("dara.updates");
        // dara.updates redirects the app's server requests; a loopback port with nothing behind it
        // makes the second run fail, and the old value is put back at the end.
        System.setProperty("dara.updates", "http://127.0.0.1:1");
        tap("Проверить ещё раз");
        LoginScreensTest.await("the failed test", () -> speed().message != null);
        // A failed run still ends in Done; the message holds the reason.
        assertEquals(SpeedTestPhase.Done, speed().phase);
        System.setProperty("dara.updates", local);
    }

    /** "Остановить" ends a running test: its job is cancelled and the unfinished reading is not kept. */
    @Test
    public void stopEndsARunningTest() throws Exception {
        // Slows the download so the run is still in the Down phase when the stop button is tapped.
        server.setDownloadDelayMs(200);
        tap("Проверить скорость");
        LoginScreensTest.await("the download phase", () -> speed().phase == SpeedTestPhase.Down);
        shadowOf(Looper.getMainLooper()).idle();
        tap("Остановить");
        // The view model's refreshJob is the job of the running test; it is read after the tap and
        // then awaited.
        Job job = controller.get().getViewModel().refreshJob;
        LoginScreensTest.await("the stop", () -> !job.isActive());
        assertTrue(job.isCancelled());
        assertTrue(SpeedTestFlags.pingCancelled);
        // The partial download reading is dropped: the state holds 0, Done and no message, the
        // same as after a clean stop.
        assertEquals(0.0, speed().download, 0.0);
        assertEquals(SpeedTestPhase.Done, speed().phase);
        assertNull(speed().message);
        // Once stopped, the stop button is no longer on the screen.
        assertFalse(UiTree.texts(root).contains("Остановить"));
    }
}
