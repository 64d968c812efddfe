/*
 * Drives HyVpnService under Robolectric from a stored subscription to a running tunnel and back.
 * It checks the sing-box config the service generates, the tun settings ShadowVpnBuilder records,
 * the shared VpnStates values and the broadcast state bus. clearState resets static state that
 * outlives a test and swaps App's state receiver for one that appends every VPN_STATE broadcast to
 * bus. The first test also covers a duplicate start, the periodic refresh and stop; the second
 * covers the AmneziaWG fallback. await pumps the main looper because the bus's broadcasts are
 * delivered only while it runs.
 */
package com.renlavio.app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.PeerStatus;
import app.ReconnectingState;
import app.SettingsStore;
import app.StoppedState;
import app.TestServer;
import app.VpnLauncher;
import app.VpnStateReceiver;
import app.VpnStates;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

/** The Hysteria2 service: subscription to sing-box config, tun, state, stop and fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class HyVpnServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** The state bus's messages, as the UI process receives them. */
    private final List<Intent> bus = new ArrayList<>();

    @Before
    public void clearState() {
        // VpnStates and VpnLauncher hold static values that survive between tests, so each test
        // starts stopped with no protocol recorded.
        VpnStates.reset();
        VpnStates.state.set(null, StoppedState.INSTANCE);
        VpnLauncher.protoState.set(null, null);
        // The user has given VPN consent.
        ShadowVpnService.setPrepareResult(null);
        // ShadowVpnBuilder's recorded lists and its establish count are static as well.
        ShadowVpnBuilder.reset();
        // The service runs in the ":hy" process, where App registers no state receiver: the UI
        // process's share of the state comes only from the bus's messages.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof VpnStateReceiver) context.unregisterReceiver(w.broadcastReceiver);
        }
        // Broadcasts are appended in arrival order, so bus.get(bus.size() - 1) is the latest
        // message.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                bus.add(intent);
            }
        }, new IntentFilter("com.renlavio.app.VPN_STATE"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Test
    public void connectsThroughTheSubscriptionsServersAndStops() throws Exception {
        // live listens on a free loopback port for server 1. closed is bound only to obtain a free
        // port number and is closed at once, so server 2's port refuses connections.
        try (ServerSocket live = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String host = live.getInetAddress().getHostAddress();
            int deadPort = closed.getLocalPort();
            closed.close();
            // Server 1 carries every optional field (sni, pin, port range, obfs). Server 2 has
            // only host, port and password, and the outbound assertions below check what the
            // config puts in their place.
            store(new JSONObject()
                    .put("servers", new JSONArray()
                            .put(new JSONObject().put("id", "1").put("name", "Германия 1").put("host", host)
                                    .put("port", live.getLocalPort()).put("password", "p1").put("sni", "de1.example")
                                    .put("pin", "c2hhMjU2").put("ports", "20000-30000").put("obfs", "o1"))
                            .put(new JSONObject().put("id", "2").put("name", "Нидерланды 1").put("host", host)
                                    .put("port", deadPort).put("password", "p2")))
                    .put("dns", "192.0.2.53")
                    .put("direct", new JSONArray().put("203.0.113.0/24")));
            // The launcher picks Hysteria2 for this subscription, and first stops AmneziaWG, the current one.
            VpnLauncher.protoState.set(null, "awg");
            // With protoState "awg", restart issues the stop to RenlaVioService before starting
            // HyVpnService, and getNextStartedService returns them in that order.
            VpnLauncher.restart(context);
            Intent stopAwg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("stop", stopAwg.getAction());
            assertEquals(RenlaVioService.class.getName(), stopAwg.getComponent().getClassName());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(HyVpnService.class.getName(), started.getComponent().getClassName());
            ServiceController<HyVpnService> service = Robolectric.buildService(HyVpnService.class, started);
            // A quick double connect: the second start comes before the core is up, and starts no second core.
            // Holding the lock that getSharedPreferences takes keeps the first start's thread from reading the
            // subscription until both commands are in.
            synchronized (Class.forName("android.app.ContextImpl")) {
                // Without the lock, the first thread might bring the core up before the second
                // command arrived, and the duplicate-start case would go untested.
                service.create().startCommand(0, 1).startCommand(0, 1);
            }
            // protoState is already "hy" when the start commands return, before the core is up.
            assertEquals("hy", VpnLauncher.protoState.getValue());
            // The UI process hears of the connection through the state bus.
            await(() -> !bus.isEmpty() && "connected".equals(bus.get(bus.size() - 1).getStringExtra("state")));
            // Exactly one establish call shows the second start built no second tun.
            assertEquals(1, ShadowVpnBuilder.established);
            assertEquals("hy", bus.get(bus.size() - 1).getStringExtra("proto"));

            // The generated config is read as JSON text from the service's private field box.
            JSONArray outbounds = new JSONObject((String) ReflectionHelpers.getField(service.get(), "box"))
                    .getJSONArray("outbounds");
            // Outbounds keep subscription order: server 1, then server 2, then the urltest group.
            JSONObject de = outbounds.getJSONObject(0);
            JSONObject nl = outbounds.getJSONObject(1);
            assertEquals("hysteria2", de.getString("type"));
            assertEquals("s1", de.getString("tag"));
            assertEquals(live.getLocalPort(), de.getInt("server_port"));
            assertEquals("p1", de.getString("password"));
            assertEquals("de1.example", de.getJSONObject("tls").getString("server_name"));
            assertEquals("c2hhMjU2", de.getJSONObject("tls").getJSONArray("certificate_public_key_sha256").get(0));
            // The subscription's range "20000-30000" is written with a colon in place of the dash.
            assertEquals("20000:30000", de.getJSONArray("server_ports").get(0));
            assertEquals("o1", de.getJSONObject("obfs").getString("password"));
            assertEquals("s2", nl.getString("tag"));
            // Server 2 has no pin, so its tls is marked insecure. It has no obfs, so its outbound
            // has no obfs key at all.
            assertTrue(nl.getJSONObject("tls").getBoolean("insecure"));
            assertFalse(nl.has("obfs"));
            assertEquals("urltest", outbounds.getJSONObject(2).getString("type"));

            assertEquals(Arrays.asList("172.19.0.1/30"), ShadowVpnBuilder.addresses);
            assertEquals(Arrays.asList("0.0.0.0/0"), ShadowVpnBuilder.routes);
            assertEquals(Arrays.asList("203.0.113.0/24"), ShadowVpnBuilder.excludedRoutes);
            assertEquals(Arrays.asList("192.0.2.53"), ShadowVpnBuilder.dnsServers);

            // peers lists both servers in subscription order, and the unreachable server 2 shows
            // delay 0.
            List<PeerStatus> peers = (List<PeerStatus>) VpnStates.peers.getValue();
            // selected is server 1, the one on the live port, reported by its subscription name.
            assertEquals("Германия 1", ((PeerStatus) VpnStates.selected.getValue()).name);
            assertEquals(Arrays.asList("s1", "s2"), Arrays.asList(peers.get(0).tag, peers.get(1).tag));
            assertEquals(0, peers.get(1).delay);
            // The notification text is polled rather than read once; it must be the connected text
            // followed by the selected server's name.
            await(() -> "Подключено: Германия 1".equals(String.valueOf(shadowOf(service.get())
                    .getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));

            // The heal thread's first tick, 15 s in, fetches the subscription and reloads the core with it.
            try (TestServer server = new TestServer().accept("AAcOFRwjKjE4P0ZNVFtiaQ")) {
                // The refreshed subscription holds only server 1, so peers shrinking to one entry
                // shows the core was reloaded with it.
                server.setConfig(new JSONObject().put("servers", new JSONArray().put(new JSONObject().put("id", "1")
                        .put("name", "Германия 1").put("host", host).put("port", live.getLocalPort()).put("password", "p1"))));
                // The server's key, encoded under "t" in the "dara" prefs, is what lets the
                // refresh reach this TestServer. commit writes it before the next tick can read
                // it.
                context.getSharedPreferences("dara", Context.MODE_PRIVATE).edit().putString("t", SettingsStore.encode(server.getKey())).commit();
                await(() -> ((List) VpnStates.peers.getValue()).size() == 1);
            }

            // The stop goes to the same service instance, with startId 2.
            service.withIntent(new Intent(context, HyVpnService.class).setAction("stop")).startCommand(0, 2);
            // Advancing the main looper by 500 ms runs the tasks the stop queued there within that
            // time, so the checks below see their effects.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(StoppedState.INSTANCE, VpnStates.state.getValue());
            assertEquals(null, VpnLauncher.protoState.getValue());
            // The stop kills the service's own process. ShadowProcess only records the kill, so
            // the test keeps running.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
            Intent last = bus.get(bus.size() - 1);
            assertEquals("stopped", last.getStringExtra("state"));
            assertTrue(last.getBooleanExtra("final", false));
        }
    }

    @Test
    public void subscriptionWithoutHysteria2ServersFallsBackToAwg() throws Exception {
        // The subscription has one AmneziaWG peer and no servers list.
        store(new JSONObject().put("peers", new JSONArray().put(new JSONObject().put("name", "Германия 1")
                .put("host", "127.0.0.1").put("port", 51820).put("public_key", "a2V5"))));
        ServiceController<HyVpnService> service =
                Robolectric.buildService(HyVpnService.class, new Intent(context, HyVpnService.class));
        service.create().startCommand(0, 1);
        // The switch hands the old service off, then starts the AmneziaWG one.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The handoff and the AmneziaWG start arrive asynchronously, so the test waits until both
        // intents are recorded.
        await(() -> app.getAllStartedServices().size() == 2);
        assertEquals("awg", VpnLauncher.protoState.getValue());
        // getAllStartedServices keeps start order: the handoff first, then the RenlaVioService
        // start.
        Intent handoff = app.getAllStartedServices().get(0);
        Intent awg = app.getAllStartedServices().get(1);
        assertEquals("handoff", handoff.getAction());
        assertEquals(RenlaVioService.class.getName(), awg.getComponent().getClassName());
        assertEquals("hy", awg.getStringExtra("fallback_from"));
        // Delivering the handoff leaves the state Reconnecting, not Stopped, and no tun was ever
        // established.
        service.withIntent(handoff).startCommand(0, 2);
        assertEquals(ReconnectingState.INSTANCE, VpnStates.state.getValue());
        assertEquals(0, ShadowVpnBuilder.established);
        // AmneziaWG, started as the fallback, records itself as the protocol that works.
        Robolectric.buildService(RenlaVioService.class, awg).create().startCommand(0, 1).destroy();
        assertEquals("awg", context.getSharedPreferences("dara", Context.MODE_PRIVATE).getString("proto_ok", null));
    }

    /**
     * Writes the subscription JSON through SettingsStore.saveConfig before any service is started.
     */
    private void store(JSONObject subscription) {
        new SettingsStore(context).saveConfig(subscription.toString());
    }

    /** Runs the main looper (the state bus) until the condition holds; fails after 20 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 100 ms so worker threads can progress, then idles the main looper to
        // deliver what they posted. After 200 rounds the final assertTrue fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
