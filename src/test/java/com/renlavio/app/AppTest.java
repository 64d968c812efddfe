/*
 * Checks how App starts in the ":hy" process and how the VpnStateBroadcast bus carries state
 * between processes, both inside one Robolectric JVM. The first test fills VpnStates and
 * protoState, broadcasts them, then resets the local values to stand for a UI process that knows
 * nothing. Once the looper delivers the broadcast it expects every value back, and then checks how
 * the last message of a stopped service treats the protocol. The second test renames the process,
 * attaches a new App by reflection and runs onCreate. It expects the box directories and the "vpn"
 * notification channel, and no new receiver.
 */
package com.renlavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import app.ConnectedState;
import app.ErrorState;
import app.VpnStateBroadcast;
import app.PeerStatus;
import app.ReconnectingState;
import app.StoppedState;
import app.TrafficStats;
import app.VpnLauncher;
import app.VpnStates;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The app's start in each process, and the state bus from ":hy" to the UI process. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void uiProcessTakesTheHyProcessStateFromTheBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        PeerStatus de = new PeerStatus(42, "s1", "Германия 1");
        PeerStatus nl = new PeerStatus(0, "s2", "Нидерланды");
        VpnStates.peers.set(null, Arrays.asList(de, nl));
        VpnStates.selected.set(null, de);
        VpnStates.traffic.set(null, new TrafficStats(1, 2, 3, 4));
        VpnStates.state.set(null, new ConnectedState(1234L));
        VpnLauncher.protoState.set(null, "hy");
        // false: not the last message, so the receiving side takes over the whole state.
        VpnStateBroadcast.update(context, false);
        // What the ":hy" process sent is all that the UI process gets.
        VpnStates.reset();
        VpnStates.state.set(null, StoppedState.INSTANCE);
        VpnLauncher.protoState.set(null, null);
        // The broadcast is handled only when the main looper runs, after the local reset, so the
        // values checked next can only come from it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new ConnectedState(1234L), VpnStates.state.getValue());
        assertEquals(Arrays.asList(de, nl), VpnStates.peers.getValue());
        assertEquals(de, VpnStates.selected.getValue());
        assertEquals(new TrafficStats(1, 2, 3, 4), VpnStates.traffic.getValue());
        assertEquals("hy", VpnLauncher.protoState.getValue());

        // The stopped service's last message clears "hy", but not a protocol started since.
        VpnStates.state.set(null, new ErrorState("Ни один сервер не ответил"));
        // true marks the last message: its ErrorState still replaces StoppedState, and protoState,
        // holding "hy", is cleared.
        VpnStateBroadcast.update(context, true);
        VpnStates.state.set(null, StoppedState.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ErrorState("Ни один сервер не ответил"), VpnStates.state.getValue());
        assertEquals(null, VpnLauncher.protoState.getValue());
        // A handoff's last message finds AmneziaWG started here: its state stays.
        VpnStateBroadcast.update(context, true);
        VpnLauncher.protoState.set(null, "awg");
        VpnStates.state.set(null, ReconnectingState.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("awg", VpnLauncher.protoState.getValue());
        assertEquals(ReconnectingState.INSTANCE, VpnStates.state.getValue());
    }

    @Test
    public void hyProcessPreparesTheCoreAndListensToNoBus() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // The receiver count before the ":hy" App starts; the assertion at the end requires it to
        // be unchanged.
        int receivers = shadow.getRegisteredReceivers().size();
        // App is expected to act on the process name, so the name is changed before the App is
        // created.
        ShadowApplication.setProcessName(context.getPackageName() + ":hy");
        App hy = new App();
        // attachBaseContext is protected, hence the reflective call; without a base context, the
        // ContextWrapper has no files or cache directory for onCreate to use.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, hy, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, context.getApplicationContext()));
        hy.onCreate();

        assertTrue(new File(context.getFilesDir(), "box").isDirectory());
        assertTrue(new File(context.getCacheDir(), "box").isDirectory());
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("vpn"));
        assertEquals(receivers, shadow.getRegisteredReceivers().size());
    }
}
