/*
 * Runs RenlaVioService, the AmneziaWG service, against loopback UDP peers and a local TestServer
 * that serves subscriptions. It checks peer choice, tun settings, traffic, the notification,
 * refresh, stop, the error for an empty subscription and the handoff to HyVpnService. setUp gives
 * each test one UDP socket that never answers and one whose thread answers every datagram, so a
 * peer can point at either. A subscription reaches the service encoded under "c" in the "dara"
 * prefs, or from the TestServer whose key serve stores under "t". tearDown destroys the controller
 * and closes the server and sockets even after a failed assertion.
 */
package com.renlavio.app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ConnectedState;
import app.ErrorState;
import app.PeerStatus;
import app.ReconnectingState;
import app.SettingsStore;
import app.StoppedState;
import app.TestServer;
import app.TrafficStats;
import app.VpnLauncher;
import app.VpnStates;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.amnezia.awg.GoBackend;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowVpnBuilder.class, ShadowTunFd.class})
public class RenlaVioServiceTest {
    // The shared interface block; its address and DNS are what the first test expects on the tun.
    static final String IFACE = "\"interface\": {\"private_key\": \"AQBPDPPGJosQGbeWIF8RUIWUAkTEOslSROadLV6rVfP=\","
        + " \"address\": \"10.8.0.2/32\", \"dns\": [\"1.1.1.1\"], \"mtu\": 1280}";

    Application app;
    SharedPreferences prefs;
    // silent is bound but never read, so datagrams sent to it go unanswered.
    DatagramSocket silent, echo;
    ServiceController<RenlaVioService> controller;
    TestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("dara", Context.MODE_PRIVATE);
        ShadowVpnService.setPrepareResult(null);
        ShadowVpnBuilder.reset();
        // A fresh process: no protocol running (the statics outlive a test).
        VpnLauncher.protoState.set(null, null);
        silent = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        echo = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread responder = new Thread(() -> {
            byte[] buf = new byte[1500];
            try {
                while (true) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    echo.receive(p);
                    // Every reply is the first 92 bytes of buf, whatever the request's length,
                    // sent back to the sender.
                    echo.send(new DatagramPacket(buf, 92, p.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        });
        // As a daemon, a thread still blocked in receive cannot keep the JVM alive.
        responder.setDaemon(true);
        responder.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        if (server != null) server.close();
        silent.close();
        echo.close();
    }

    // Builds one peer entry at 127.0.0.1. name and key go in unescaped, so they must contain no
    // quotes.
    static String peer(String name, int port, String key) {
        return "{\"name\": \"" + name + "\", \"host\": \"127.0.0.1\", \"port\": " + port + ", \"public_key\": \"" + key + "\"}";
    }

    // Polls every 100 ms without running the main looper. It fails with "timed out" once ms
    // milliseconds have passed, checked before each sleep.
    static void await(long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    // The controller is kept for tearDown and for later startCommand calls with startId 2.
    RenlaVioService start(Intent intent) {
        controller = Robolectric.buildService(RenlaVioService.class, intent).create().startCommand(0, 1);
        return controller.get();
    }

    /**
     * Connect: the silent first peer is dropped for the answering one, the tunnel is up and counted,
     * the refreshed subscription replaces the peer list, Stop ends it.
     */
    @Test
    public void connectsThroughTheAnsweringPeerAndStops() throws Exception {
        String answering = peer("answering", echo.getLocalPort(), "QUJDREVGR0hJSktMTU5PUFFSU1RVVldYWVpbXF1eX2A=");
        // The stored subscription lists the silent peer first, so connecting has to give it up for
        // the answering one.
        prefs.edit().putString("c", SettingsStore.encode("{" + IFACE + ", \"peers\": ["
            + peer("silent", silent.getLocalPort(), "ISIjJCUmJygpKissLS4vMDEyMzQ1Njc4OTo7PD0+P0A=") + ", " + answering + "]}")).commit();
        // The served subscription, which the refresh picks up, has only the answering peer.
        serve("{" + IFACE + ", \"peers\": [" + answering + "]}");

        VpnLauncher.restart(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RenlaVioService.class.getName(), started.getComponent().getClassName());
        RenlaVioService service = start(started);
        // The state and protoState are set by the time the start command returns; the connection
        // itself comes later from a worker.
        assertEquals(ReconnectingState.INSTANCE, VpnStates.state.getValue());
        assertEquals("awg", VpnLauncher.protoState.getValue());

        await(25000, () -> VpnStates.state.getValue() instanceof ConnectedState);
        assertEquals("answering", ((PeerStatus) VpnStates.selected.getValue()).tag);
        // The silent peer, listed first, ends with delay -1.
        assertEquals(-1, ((PeerStatus) ((List) VpnStates.peers.getValue()).get(0)).delay);
        // The only inbound datagrams are echo's replies, so a positive downTotal shows traffic
        // through the tunnel was counted.
        await(3000, () -> ((TrafficStats) VpnStates.traffic.getValue()).downTotal > 0);

        assertEquals(Arrays.asList("10.8.0.2/32", "10.8.0.2/32"), ShadowVpnBuilder.addresses);
        assertTrue(ShadowVpnBuilder.dnsServers.contains("1.1.1.1"));
        // Loopback and a private 192.168.x.x address are left off the tunnel's routes, while a
        // public address is on them.
        assertFalse(routed("127.0.0.1"));
        assertFalse(routed("192.168.1.1"));
        assertTrue(routed("8.8.8.8"));

        // The worker sets the state just before it shows the notification.
        await(3000, () -> "Подключено".equals(String.valueOf(shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("stop", shadowOf(n.actions[0].actionIntent).getSavedIntent().getAction());

        // The first refresh comes 15 s after the start; the answering peer stays connected.
        await(10000, () -> ((List) VpnStates.peers.getValue()).size() == 1);
        // established counts every tun built since setUp; two are expected once the refresh has
        // been applied.
        assertEquals(2, ShadowVpnBuilder.established);

        // The handle is read before the stop, so awgGetConfig can confirm afterwards that the
        // backend has no tunnel under it.
        int handle = service.tunnelHandle;
        // stopAllServices issues a stop intent for RenlaVioService, delivered here to the same
        // instance with startId 2.
        VpnLauncher.stopAllServices(app);
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(RenlaVioService.class.getName(), stop.getComponent().getClassName());
        controller.withIntent(stop).startCommand(0, 2);
        assertEquals(StoppedState.INSTANCE, VpnStates.state.getValue());
        assertNull(GoBackend.awgGetConfig(handle));
        assertNull(VpnLauncher.protoState.getValue());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    static boolean routed(String ip) throws Exception {
        long a = Integer.toUnsignedLong(java.nio.ByteBuffer.wrap(InetAddress.getByName(ip).getAddress()).getInt());
        for (String r : ShadowVpnBuilder.routes) {
            int prefix = Integer.parseInt(r.substring(r.indexOf('/') + 1));
            long start = Integer.toUnsignedLong(java.nio.ByteBuffer.wrap(InetAddress.getByName(r.substring(0, r.indexOf('/'))).getAddress()).getInt());
            if (a >= start && a < start + (1L << (32 - prefix))) return true;
        }
        return false;
    }

    /** Without a stored subscription the worker fetches one; one without peers or Hysteria2 servers is an error. */
    @Test
    public void aFetchedSubscriptionWithoutPeersEndsInError() throws Exception {
        // The served subscription has the interface but an empty peers list.
        serve("{" + IFACE + ", \"peers\": []}");
        RenlaVioService service = start(new Intent(app, RenlaVioService.class));
        await(10000, () -> VpnStates.state.getValue() instanceof ErrorState);
        assertEquals(new ErrorState("В подписке нет точек AmneziaWG"), VpnStates.state.getValue());
        // The fetched subscription is stored under "c" even though it is rejected.
        assertTrue(SettingsStore.decode(prefs.getString("c", null)).contains("\"peers\":[]"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A token and the local server that answers the config request with this subscription. */
    void serve(String json) throws Exception {
        server = new TestServer().accept("AAcOFRwjKjE4P0ZNVFtiaQ");
        server.setConfig(new JSONObject(json));
        prefs.edit().putString("t", SettingsStore.encode(server.getKey())).commit();
    }

    /** With "auto", a subscription whose only servers are Hysteria2 ones hands the connection to the other service. */
    @Test
    public void withoutPeersTheAutoChoiceHandsOffToHysteria() throws Exception {
        // The stored subscription has no AmneziaWG peers and a single Hysteria2 server.
        prefs.edit().putString("c", SettingsStore.encode("{\"peers\": [], \"servers\": [{\"id\": \"1\", \"host\": \"127.0.0.1\","
            + " \"port\": 443, \"password\": \"pw\"}]}")).commit();
        RenlaVioService service = start(new Intent(app, RenlaVioService.class));
        // The switch happens after the start command returns, so the test waits for protoState to
        // become "hy".
        await(10000, () -> "hy".equals(VpnLauncher.protoState.getValue()));
        // The handoff to this service is started first, then HyVpnService, marked as a fallback
        // from "awg".
        Intent handoff = shadowOf(app).getNextStartedService();
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals("handoff", handoff.getAction());
        assertEquals(HyVpnService.class.getName(), next.getComponent().getClassName());
        assertEquals("awg", next.getStringExtra("fallback_from"));
        // proto_ok already holds "hy" even though HyVpnService never runs in this test.
        assertEquals("hy", prefs.getString("proto_ok", null));
        // The handoff ends the tunnel quietly: the state is left to Hysteria2.
        controller.withIntent(handoff).startCommand(0, 2);
        assertEquals(ReconnectingState.INSTANCE, VpnStates.state.getValue());
        assertEquals("hy", VpnLauncher.protoState.getValue());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
