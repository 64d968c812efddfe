/*
 * Runs an AmneziaWG tunnel as an Android VpnService. onStartCommand marks the service running,
 * posts a foreground notification and starts a worker thread. applyConfig loads a subscription's
 * peers into a PeerRotation, and connectToPeer builds the VPN interface and passes its file
 * descriptor to GoBackend. monitorTunnel polls the backend once a second for traffic counters and
 * handshake times, rotates to the next peer when handshakes stall, takes in configs left in
 * pendingConfig and schedules refreshes. tunnelLock serialises every change of tunnelHandle
 * between the worker loop, connectToPeer and stopTunnel, which may run on other threads.
 */
package com.renlavio.app.vpn;

import app.VpnLauncher;
import app.Subscription;
import app.CidrBlock;
import app.ServiceTask;
import app.VpnStates;
import app.SubscriptionRequest;
import app.ConfigTemplate;
import app.ConnectedState;
import app.InterfaceConfig;
import app.ReconnectingState;
import app.ErrorState;
import app.Peer;
import app.StoppedState;
import app.VpnBuilderHelper;
import app.NotificationAction;
import app.NotificationBuilder;
import app.StringUtils;
import app.AllPeersFailed;
import app.ApiCompat;
import app.PeerOk;
import app.IpAddressUtils;
import app.ValuePair;
import app.NextPeer;
import app.PeerRotation;
import app.Failure;
import app.PeerStatus;
import app.RangeComparator;
import app.CollectionUtils;
import app.SettingsStore;
import app.TrafficStats;
import app.WgConfig;
import app.Errors;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.renlavio.app.R;
import com.renlavio.app.ui.MainActivity;

import java.io.ByteArrayInputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.amnezia.awg.GoBackend;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class RenlaVioService extends VpnService {
    /**
     * Bytes counted by earlier backend handles; connectToPeer adds rxBytes and txBytes into these
     * before starting a new handle, so the totals published by monitorTunnel keep growing across
     * peer switches.
     */
    public long baseRxBytes;
    public long baseTxBytes;
    public Subscription config;

    /**
     * Peer the live handle was started for, or null when there is no handle; monitorTunnel credits
     * a handshake only when this equals the rotation's current peer.
     */
    public Peer activePeer;
    public PeerRotation rotation;
    /**
     * When true, each all-peers-failed round increments failureCount, which gates the fallback and
     * give-up checks in monitorTunnel.
     */
    public volatile boolean fallbackEnabled;
    /**
     * Written from other threads; monitorTunnel consumes it at most once per tick and clears it
     * before use.
     */
    public volatile Subscription pendingConfig;
    /**
     * Set just before a refresh thread starts; while it is true monitorTunnel starts no further
     * refresh.
     */
    public volatile boolean refreshing;
    public long rxBytes;
    public SettingsStore settings;
    public long txBytes;
    public volatile boolean running;
    /**
     * Set when every peer failed; shortens the next refresh delay to 60 s after the last refresh,
     * or makes it due at once if none has run.
     */
    public boolean refreshRequested;
    /**
     * Counts all-peers-failed rounds while fallback is enabled; reset to zero when the peer list
     * or interface changes.
     */
    public int failureCount = 0;
    public long lastTxSample = 0, lastRxSample = 0;
    public long lastTickTime = 0;
    public long lastSwitchTime = 0;
    public long lastRefreshTime = 0;
    public long lastConnectTime = 0;
    public Thread workerThread = null;
    public final Object tunnelLock = new Object();
    /**
     * -1 means no backend tunnel; every read and write happens under tunnelLock.
     */
    public int tunnelHandle = -1;

    /**
     * Peer name to handshake latency in ms; -1 marks a peer that failed, and publishPeerStates
     * shows absent names as 0.
     */
    public final LinkedHashMap peerLatencies = new LinkedHashMap<>();

    /**
     * config and peerLatencies are replaced before the peer list is checked, so an empty list
     * throws IllegalArgumentException with the old rotation still in place; otherwise the new
     * rotation is installed, statuses are published and its current peer is connected.
     */
    public final void applyConfig(Subscription cfg) {
        config = cfg;
        peerLatencies.clear();
        List<Peer> peers = cfg.peers();
        PeerRotation newRotation = new PeerRotation();
        newRotation.peers = peers;
        if (peers.isEmpty()) {
            Intrinsics.throwIllegalArgument("Failed requirement.");
            return;
        }
        rotation = newRotation;
        publishPeerStates();
        connectToPeer(newRotation.current());
    }

    /**
     * Finds a non-VPN network for DNS lookups: networks with null capabilities are skipped, only
     * those with INTERNET and without VPN transport are kept, the first VALIDATED one wins, else
     * the first kept one, else null.
     */
    public final Network findUnderlyingNetwork() {
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        ArrayList networks = new ArrayList();
        for (Network net : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(net);
            if (caps != null) { networks.add(new ValuePair(net, caps)); }
        }
        ArrayList real = new ArrayList();
        for (Object item : networks) {
            NetworkCapabilities caps = (NetworkCapabilities) ((ValuePair) item).second;
            if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                real.add(item);
            }
        }
        // Prefer a validated network, otherwise take the first usable one.
        Iterator it = real.iterator();
        Object entry = null;
        while (it.hasNext()) {
            Object e = it.next();
            if (((NetworkCapabilities) ((ValuePair) e).second).hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                entry = e;
                break;
            }
        }
        ValuePair chosen = (ValuePair) entry;
        if (chosen == null) {
            chosen = (ValuePair) CollectionsKt.firstOrNull(real);
        }
        if (chosen != null) {
            return (Network) chosen.first;
        }
        return null;
    }

    /**
     * Reads the encoded token "t"; a missing token throws inside the try, so it is logged and null
     * is returned like any other failure.
     */
    public final Subscription refreshSubscription() {
        try {
            SharedPreferences prefs = getSharedPreferences("dara", MODE_PRIVATE);
            String token = SettingsStore.decode(prefs.getString("t", null));
            if (token == null) { throw new IllegalStateException("Нет подписки"); }
            // Blocks the calling thread until the request finishes on the IO dispatcher.
            ValuePair result = (ValuePair) BuildersKt.runBlocking(Dispatchers.getIO(), new SubscriptionRequest(this, token, null, (byte) 8));
            Subscription sub = (Subscription) result.first;
            String raw = (String) result.second;
            // A null raw text removes key "c", because SharedPreferences treats a null string as
            // removal; the fetch time goes under "ca".
            prefs.edit().putString("c", raw == null ? null : SettingsStore.encode(raw)).apply();
            long now = System.currentTimeMillis();
            prefs.edit().putLong("ca", now).apply();
            return sub;
        } catch (Exception e) {
            Log.w("RenlaVio", "обновление подписки: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds a silent ongoing notification whose tap opens MainActivity and whose action sends
     * "stop" back to onStartCommand. Each call re-enters the foreground, so it also serves to
     * change the status text.
     */
    public final void showNotification(String status) {
        Intent openApp = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openApp, PendingIntent.FLAG_IMMUTABLE);
        Intent stopIntent = new Intent(this, RenlaVioService.class).setAction("stop");
        PendingIntent stopPending = PendingIntent.getService(this, 1, stopIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(this);
        Notification base = builder.notification;
        base.icon = R.drawable.ic_stat;
        builder.contentTitle = NotificationBuilder.limitLength("Dara VPN");
        builder.contentText = NotificationBuilder.limitLength(status);
        builder.contentIntent = contentIntent;
        base.flags |= Notification.FLAG_ONGOING_EVENT;
        builder.silent = true;
        builder.actions.add(new NotificationAction(stopPending));
        Notification notification = builder.build();

        // API 34 and later start with the special-use type. Below Q, startForeground takes no
        // type. Q up to 33 passes FOREGROUND_SERVICE_TYPE_NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ApiCompat.startForegroundWithTypeMask(this, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startForeground(1, notification);
        } else {
            ApiCompat.startForegroundWithType(this, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE);
        }
    }

    /**
     * Worker loop with one-second ticks while running; it ends early when there is no rotation,
     * when a fallback starts, or after giving up with an error.
     */
    public final void monitorTunnel() throws InterruptedException {
        while (running) {
            Thread.sleep(1000L);
            PeerRotation rot = rotation;
            if (rot == null) { break; }

            long now = System.currentTimeMillis();
            // The latest handshake over all peers, in milliseconds.
            long latestHandshake = 0, rx = 0, tx = 0;
            long hsSec = 0, hsNsec = 0;
            String cfgText;
            synchronized (tunnelLock) {
                // Read under tunnelLock so stopTunnel cannot turn off the handle mid-call; with no
                // handle the text is null and every counter below stays 0.
                cfgText = tunnelHandle >= 0 ? GoBackend.awgGetConfig(tunnelHandle) : null;
            }
            if (cfgText != null) {
                Iterator<String> lines = StringsKt.lineSequence(cfgText).iterator();
                while (lines.hasNext()) {
                    String line = (String) lines.next();
                    // Each line is key=value; value is the text after the '=' that indexOf finds,
                    // and stays empty when none is found.
                    String key = StringUtils.substringBefore(line, '=');
                    String value = "";
                    int eq = StringUtils.indexOf(line, '=', 0, 6);
                    if (eq != -1) {
                        value = line.substring(eq + 1, line.length());
                    }
                    // Matches on the key's hashCode and then checks equals, so unknown keys are
                    // ignored. Byte counts are summed over all peer sections, and an unparsable
                    // number counts as 0.
                    switch (key.hashCode()) {
                        case -2052178192: {
                            if (key.equals("tx_bytes")) {
                                Long v = StringsKt.toLongOrNull(value);
                                tx += v != null ? v : 0L;
                            }
                            break;
                        }
                        case -1242831566: {
                            if (key.equals("rx_bytes")) {
                                Long v = StringsKt.toLongOrNull(value);
                                rx += v != null ? v : 0L;
                            }
                            break;
                        }
                        case 339106672: {
                            if (key.equals("last_handshake_time_sec")) {
                                Long v = StringsKt.toLongOrNull(value);
                                hsSec = v != null ? v : 0L;
                            }
                            break;
                        }
                        case 1904812937: {
                            // A new peer section begins: fold in the previous peer's handshake.
                            if (key.equals("public_key")) {
                                // Converts to milliseconds, e.g. sec 12 and nsec 340000000 give
                                // 12000 + 340 = 12340.
                                long latest = (hsNsec / 1000000L) + (hsSec * 1000L);
                                if (latest > latestHandshake) { latestHandshake = latest; }
                                hsSec = 0L;
                                hsNsec = 0L;
                            }
                            break;
                        }
                        case 1922236900: {
                            if (key.equals("last_handshake_time_nsec")) {
                                Long v = StringsKt.toLongOrNull(value);
                                hsNsec = v != null ? v : 0L;
                            }
                            break;
                        }
                    }
                }
            }
            // The last peer section has no following public_key line, so its handshake is folded
            // in here.
            long lastPeerHandshake = (hsNsec / 1000000L) + (hsSec * 1000L);
            if (lastPeerHandshake > latestHandshake) { latestHandshake = lastPeerHandshake; }
            rxBytes = rx;
            txBytes = tx;

            long rxTotal = baseRxBytes + rx;
            long txTotal = baseTxBytes + tx;
            // Clamped to at least 1 ms so the rate divisions below cannot divide by zero.
            long dtMs = now - lastTickTime;
            if (dtMs < 1) { dtMs = 1; }
            // The first tick only records samples; rates need a previous tick.
            if (lastTickTime > 0) {
                long drx = rxTotal - lastRxSample;
                long dtx = txTotal - lastTxSample;
                // Negative deltas become 0. Example: 500000 bytes received over 2000 ms gives
                // 500000 * 1000 / 2000 = 250000 bytes per second.
                if (drx < 0) { drx = 0; }
                if (dtx < 0) { dtx = 0; }
                VpnStates.traffic.set(null, new TrafficStats(
                        (drx * 1000L) / dtMs,
                        (dtx * 1000L) / dtMs,
                        rxTotal,
                        txTotal));
            }
            lastRxSample = rxTotal;
            lastTxSample = txTotal;
            lastTickTime = now;

            // Taken before the rotation is updated, so the first handshake after a connect can be
            // detected below.
            boolean hadHandshake = rot.lastHandshake > 0;
            Peer current = rot.current();
            // A handshake from a handle started for another peer is ignored, so a stale handle
            // cannot mark the new peer as healthy.
            long peerHandshake = Intrinsics.areEqual(activePeer, current) ? latestHandshake : 0L;
            // A long pause between ticks (e.g. device sleep) restarts the timer for the current peer.
            if (rot.lastProbe > 0 && now - rot.lastProbe > 30000L) {
                rot.lastSwitch = now;
            }
            rot.lastProbe = now;
            // A newer handshake clears the failure count; otherwise the rotation's stored
            // handshake is used for the health check.
            if (peerHandshake > rot.lastHandshake) {
                rot.lastHandshake = peerHandshake;
                rot.failures = 0;
            } else {
                peerHandshake = rot.lastHandshake;
            }

            long lastSwitch = rot.lastSwitch;
            Object decision;
            // With no handshake the peer is OK for under 9000 ms after the switch. With one, it is
            // OK while within 180000 ms of the later of the handshake and the switch. Example:
            // switch at 0 and handshake at 100000 stay OK until 280000 and fail at 280001.
            if (peerHandshake == 0L ? now - lastSwitch < 9000L : now - Math.max(peerHandshake, lastSwitch) <= 180000L) {
                decision = PeerOk.INSTANCE;
            } else {
                // Advances cyclically, e.g. with 3 peers index 2 becomes 0. Once failures reach
                // the peer count, every peer has been tried since the last success, so the result
                // is AllPeersFailed and the count restarts.
                rot.failures++;
                rot.index = (rot.index + 1) % rot.peers.size();
                rot.lastSwitch = now;
                rot.lastHandshake = 0;
                rot.lastProbe = now;
                if (rot.failures >= rot.peers.size()) {
                    rot.failures = 0;
                    decision = new AllPeersFailed(rot.index);
                } else {
                    decision = new NextPeer(rot.index);
                }
            }

            if (!(decision instanceof PeerOk)) {
                // current was read before the index moved, so the peer that just failed is marked
                // -1.
                peerLatencies.put(current.name, -1);
                publishPeerStates();
            }

            if (decision.equals(PeerOk.INSTANCE)) {
                if (!hadHandshake && rot.lastHandshake > 0) {
                    Peer peer = rot.current();
                    // Latency runs from connectToPeer's start to the handshake, clamped to
                    // 1..60000 ms; e.g. connect at 5000 and handshake at 5450 give 450.
                    int latency = (int) RangesKt.coerceIn(latestHandshake - lastConnectTime, 1L, 60000L);
                    peerLatencies.put(peer.name, latency);
                    publishPeerStates();
                    VpnStates.selected.set(null, new PeerStatus(latency, peer.name, peer.endpoint));
                    // Only a transition sets ConnectedState, so an existing connection keeps its
                    // original start time.
                    if (!(VpnStates.state.getValue() instanceof ConnectedState)) {
                        VpnStates.state.set(null, new ConnectedState(lastSwitchTime));
                    }
                    showNotification("Подключено");
                }
            } else if (decision instanceof NextPeer) {
                Log.w("RenlaVio", "точка не отвечает — следующая: ".concat(rot.current().endpoint));
                connectToPeer(rot.current());
            } else if (decision instanceof AllPeersFailed) {
                Log.w("RenlaVio", "ни одна точка не ответила — беру свежую подписку");
                refreshRequested = true;
                if (fallbackEnabled) { failureCount++; }
                // Hands off to another protocol only from a connected state after at least two
                // failed rounds; if tryFallback returns true the loop ends, otherwise the already
                // advanced peer is connected.
                if (VpnStates.state.getValue() instanceof ConnectedState && failureCount >= 2 && VpnLauncher.tryFallback(this, "awg")) {
                    return;
                }
                connectToPeer(rot.current());
            } else {
                Errors.noWhenBranchMatched();
                return;
            }

            // A fresh config is ignored when no previous config exists, and one without peers
            // keeps the old peers.
            Subscription fresh = pendingConfig;
            if (fresh != null) {
                pendingConfig = null;
                Subscription previous = config;
                if (previous != null) {
                    if (fresh.peers().isEmpty()) {
                        Log.w("RenlaVio", "в свежей подписке нет точек AmneziaWG — остаюсь на прежних");
                    } else {
                        // While reconnecting, a changed subscription restarts the lastSwitchTime
                        // clock, which the 60 s give-up check below measures from.
                        if (VpnStates.state.getValue() instanceof ReconnectingState && !previous.equals(fresh)) {
                            lastSwitchTime = now;
                        }
                        InterfaceConfig oldIface = previous.interfaceConfig;
                        InterfaceConfig newIface = fresh.interfaceConfig;
                        // Equal interface settings and allowed IPs mean only the peers may differ,
                        // so the config is swapped without rebuilding the interface; any other
                        // difference goes through applyConfig, which reconnects.
                        if (Intrinsics.areEqual(oldIface != null ? InterfaceConfig.copy(oldIface) : null, newIface != null ? InterfaceConfig.copy(newIface) : null) && previous.allowedIps.equals(fresh.allowedIps)) {
                            config = fresh;
                            if (!previous.peers().equals(fresh.peers())) {
                                failureCount = 0;
                                Set names = peerLatencies.keySet();
                                Iterable freshPeers = fresh.peers();
                                ArrayList peerNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(freshPeers, 10));
                                for (Peer p : (Iterable<Peer>) freshPeers) {
                                    peerNames.add(p.name);
                                }
                                // Drops latency entries for peers that are no longer listed.
                                names.retainAll((Collection) CollectionsKt.toSet(peerNames));
                                publishPeerStates();
                                List newPeers = fresh.peers();
                                if (newPeers.isEmpty()) {
                                    Intrinsics.throwIllegalArgument("Failed requirement.");
                                    return;
                                }
                                // A current peer still present in the new list keeps its index and
                                // its live connection; otherwise the rotation restarts at index 0
                                // with fresh timers and reconnects.
                                int keepIndex = newPeers.indexOf(rot.current());
                                rot.peers = newPeers;
                                rot.failures = 0;
                                if (keepIndex >= 0) {
                                    rot.index = keepIndex;
                                } else {
                                    rot.index = 0;
                                    rot.lastSwitch = now;
                                    rot.lastHandshake = 0;
                                    rot.lastProbe = now;
                                    connectToPeer(rot.current());
                                }
                            }
                        } else {
                            failureCount = 0;
                            applyConfig(fresh);
                        }
                    }
                }
            }

            if (!refreshing) {
                Subscription sub = config;
                // Interval in seconds, 3600 without a config and never below 300; e.g. 120 becomes
                // 300, so a refresh is due 300000 ms after the last one. Before any refresh it is
                // due once requested or 15 s after lastSwitchTime.
                int interval = sub != null ? sub.refreshInterval : 3600;
                if (interval < 300) { interval = 300; }
                boolean refreshDue = lastRefreshTime == 0 ? refreshRequested || now - lastSwitchTime >= 15000L : refreshRequested ? now - lastRefreshTime >= 60000L : now - lastRefreshTime >= (interval * 1000L);
                if (refreshDue) {
                    lastRefreshTime = now;
                    refreshRequested = false;
                    // Set before the thread starts so the next tick cannot start a second refresh.
                    refreshing = true;
                    Thread refreshThread = new Thread(new ServiceTask(this, (byte) 1));
                    refreshThread.setDaemon(true);
                    refreshThread.start();
                }
            }

            // Gives up when still reconnecting with fallback on, at least one failed round and
            // more than 60 s since lastSwitchTime. The fallback is tried first; otherwise an error
            // is published and stopTunnel(true) keeps that error instead of publishing Stopped.
            if (VpnStates.state.getValue() instanceof ReconnectingState && fallbackEnabled && failureCount > 0 && now - lastSwitchTime > 60000L) {
                if (VpnLauncher.tryFallback(this, "awg")) { return; }
                VpnStates.state.set(null, new ErrorState("Ни один сервер не ответил"));
                stopTunnel(true);
                return;
            }
        }
    }

    /**
     * Publishes one PeerStatus per configured peer in config order, taking latency from
     * peerLatencies and 0 when unknown; with no config an empty list is published.
     */
    public final void publishPeerStates() {
        Iterable assignedPeers = config != null ? config.peers() : null;
        if (assignedPeers == null) { assignedPeers = CollectionsKt.emptyList(); }
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(assignedPeers, 10));
        for (Peer peer : (Iterable<Peer>) assignedPeers) {
            String name = peer.name;
            String ep = peer.endpoint;
            Integer lat = (Integer) peerLatencies.get(name);
            int latency = lat != null ? lat : 0;
            mapped.add(new PeerStatus(latency, name, ep));
        }
        VpnStates.peers.set(null, mapped);
    }

    /**
     * A plain IP literal without '/' is returned unchanged. Other names are looked up first on the
     * underlying non-VPN network, then with the system resolver if that fails or finds no network.
     * The first IPv4 address wins, else the first address, else null.
     */
    public final String resolveHost(String host) {
        if (!StringsKt.contains(host, '/', false) && IpAddressUtils.parseCidr(host) != null) {
            return host;
        }
        Object result;
        try {
            Network net = findUnderlyingNetwork();
            result = net != null ? net.getAllByName(host) : null;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        InetAddress[] addresses = (InetAddress[]) (result instanceof Failure ? null : result);
        if (addresses == null) {
            Object fallback;
            try {
                fallback = InetAddress.getAllByName(host);
            } catch (Throwable th) {
                fallback = new Failure(th);
            }
            addresses = (InetAddress[]) (fallback instanceof Failure ? null : fallback);
        }
        // Prefer an IPv4 address, otherwise the first one resolved.
        InetAddress address = null;
        if (addresses != null) {
            for (InetAddress candidate : addresses) {
                if (candidate instanceof Inet4Address) {
                    address = candidate;
                    break;
                }
            }
            if (address != null) {
                return address.getHostAddress();
            }
        }
        if (addresses != null && addresses.length != 0) {
            address = addresses[0];
        } else {
            address = null;
        }
        return address != null ? address.getHostAddress() : null;
    }

    /**
     * forReconnect true keeps the published state and selection for whatever takes over; false
     * publishes Stopped and clears the selection. Both paths leave the foreground and stop the
     * service.
     */
    public final void stopTunnel(boolean forReconnect) {
        if (Intrinsics.areEqual(VpnLauncher.protoState.getValue(), "awg")) { VpnLauncher.protoState.clear(null); }
        running = false;
        // The loop itself calls this, so the caller's own thread is never interrupted.
        if (workerThread != null && workerThread != Thread.currentThread()) {
            workerThread.interrupt();
        }
        workerThread = null;
        // The handle is turned off under tunnelLock, and errors from the backend are ignored so
        // shutdown always completes.
        synchronized (tunnelLock) {
            if (tunnelHandle >= 0) {
                try {
                    GoBackend.awgTurnOff(tunnelHandle);
                } catch (Throwable th) {
                }
                tunnelHandle = -1;
                activePeer = null;
            }
        }
        if (!forReconnect) {
            VpnStates.state.set(null, StoppedState.INSTANCE);
            VpnStates.selected.clear(null);
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /**
     * Does nothing without a config or interface section. Resolves the peer, renders and parses
     * its WireGuard config, builds the VPN interface, and swaps in a new backend handle under
     * tunnelLock.
     */
    public final void connectToPeer(Peer peer) {
        Subscription sub = config;
        InterfaceConfig iface;
        if (sub == null || (iface = sub.interfaceConfig) == null) return;
        long now = System.currentTimeMillis();
        lastConnectTime = now;
        // Resets the rotation timers, so the 9 s handshake window in monitorTunnel starts now.
        if (rotation != null) {
            rotation.lastSwitch = now;
            rotation.lastHandshake = 0;
            rotation.lastProbe = now;
        }
        VpnStates.selected.set(null, new PeerStatus(0, peer.name, peer.endpoint));
        if (VpnStates.state.getValue() instanceof ConnectedState) {
            showNotification("Переключаюсь…");
        }
        String endpointIp;
        String wgText;
        try {
            endpointIp = resolveHost(peer.host);
            if (endpointIp == null) {
                throw new IllegalStateException("не разрешилось имя " + peer.host);
            }
            wgText = WgConfig.parse(new ByteArrayInputStream(Objects.requireNonNull(
                    ConfigTemplate.render(iface, peer, endpointIp).getBytes(Charsets.UTF_8)))).toConfigString();
        } catch (Exception e) {
            // A resolve or config error only logs and returns, leaving any old handle running;
            // monitorTunnel then rotates once the handshake window passes.
            Log.w("RenlaVio", "точка " + peer.endpoint + ": " + e.getMessage());
            return;
        }
        // A non-null prepare result means VPN permission is not granted, so an
        // IllegalStateException is thrown.
        if (VpnService.prepare(this) != null) {
            Intrinsics.throwIllegalState("Нет разрешения на VPN");
            return;
        }
        VpnService.Builder builder = new VpnService.Builder().setSession("Dara VPN").setMtu(iface.mtu);
        CidrBlock ip = IpAddressUtils.parseCidr(iface.address);
        if (ip == null) {
            throw new IllegalStateException("Неверный адрес в подписке: " + iface.address);
        }
        builder.addAddress(IpAddressUtils.toAddressString(ip.start), (int) ip.prefix);
        // settings must be set before connecting, otherwise UninitializedPropertyAccessException
        // is thrown.
        SettingsStore dnsStore = settings;
        if (dnsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        List storedDns = CollectionsKt.listOf(dnsStore.dnsServer());
        InterfaceConfig ifaceNow = sub.interfaceConfig;
        List ifaceDns = ifaceNow != null ? ifaceNow.dns : null;
        // DNS order is the stored server first, then the interface's servers, minus excluded IPs.
        // Only plain IP literals are kept, duplicates are removed in first-seen order, and
        // addresses the builder rejects are skipped.
        ArrayList dns = CollectionUtils.minus(CollectionUtils.plus(storedDns, ifaceDns == null ? CollectionsKt.emptyList() : ifaceDns), sub.excludedIps);
        ArrayList validDns = new ArrayList();
        for (Object dObj : dns) {
            String d = (String) dObj;
            if (!StringsKt.contains(d, '/', false) && IpAddressUtils.parseCidr(d) != null) { validDns.add(d); }
        }
        for (String dnsServer : (List<String>) CollectionsKt.toList(new LinkedHashSet(validDns))) {
            try {
                builder.addDnsServer(dnsServer);
            } catch (Throwable th) { }
        }
        SettingsStore routeStore = settings;
        if (routeStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        // Excluded ranges are the subscription's allowed IPs when "direct" is on (the default),
        // plus ConfigTemplate.defaults, plus the endpoint as /32 when it is IPv4 (a ':' marks
        // IPv6), so the backend's own traffic does not loop into the tunnel.
        boolean useDirect = routeStore.prefs.getBoolean("direct", true);
        ArrayList excluded = CollectionUtils.plus(useDirect ? sub.allowedIps : CollectionsKt.emptyList(), ConfigTemplate.defaults);
        String exclEp = StringsKt.contains(endpointIp, ':', false) ? null : endpointIp;
        List epRoute = exclEp != null ? CollectionsKt.listOf(exclEp.concat("/32")) : CollectionsKt.emptyList();
        excluded = CollectionUtils.plus(excluded, epRoute);
        ArrayList subnets = new ArrayList();
        for (Object sObj : excluded) {
            CidrBlock c = IpAddressUtils.parseCidr((String) sObj);
            if (c != null) { subnets.add(c); }
        }
        // Route every IPv4 range that lies outside the excluded subnets through the tunnel.
        ArrayList routes = new ArrayList();
        long cursor = 0;
        for (CidrBlock cidr : (List<CidrBlock>) CollectionsKt.sortedWith(subnets, new RangeComparator((byte) 7))) {
            if (cidr.start > cursor) {
                CollectionsKt.addAll(routes, IpAddressUtils.rangeToCidrs(cursor, cidr.start - 1));
            }
            if ((cidr.start + (1L << (32 - cidr.prefix))) > cursor) {
                cursor = cidr.start + (1L << (32 - cidr.prefix));
            }
        }
        // Adds the tail after the last excluded block, unless cursor has already passed the top
        // IPv4 address.
        if (cursor <= 4294967295L) {
            CollectionsKt.addAll(routes, IpAddressUtils.rangeToCidrs(cursor, 4294967295L));
        }
        for (Object rObj : routes) {
            CidrBlock r = (CidrBlock) rObj;
            // Formats the 32-bit start as a dotted quad, e.g. 167772160 becomes 10.0.0.0.
            long start = r.start;
            StringBuilder addr = new StringBuilder();
            addr.append((start >> 24) & 255L).append('.');
            addr.append((start >> 16) & 255L).append('.');
            addr.append((start >> 8) & 255L).append('.');
            addr.append(start & 255L);
            builder.addRoute(addr.toString(), (int) r.prefix);
        }
        SettingsStore appStore = settings;
        if (appStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        Set disallowed = appStore.excludedApps();
        for (Object appObj : disallowed) {
            // Packages the builder rejects, e.g. ones that are not installed, are skipped.
            try {
                builder.addDisallowedApplication((String) appObj);
            } catch (Throwable th) { }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            VpnBuilderHelper.configure(builder);
        }
        builder.setBlocking(true);
        // establish returns null when the VPN cannot be set up, which is raised as
        // IllegalStateException.
        ParcelFileDescriptor pfd = builder.establish();
        if (pfd == null) {
            Intrinsics.throwIllegalState("Android не дал открыть VPN");
            return;
        }
        synchronized (tunnelLock) {
            // If the service stopped while the interface was being built, the new descriptor is
            // closed and nothing is started.
            if (!running) {
                try {
                    pfd.close();
                } catch (Throwable th) { }
                return;
            }
            if (tunnelHandle >= 0) {
                GoBackend.awgTurnOff(tunnelHandle);
                tunnelHandle = -1;
                activePeer = null;
            }
            // The old handle's counters are added into the base totals before the counters restart
            // at zero for the new handle.
            baseRxBytes += rxBytes;
            baseTxBytes += txBytes;
            rxBytes = txBytes = 0;
            // detachFd gives the descriptor to the backend. A negative handle is only logged and
            // leaves tunnelHandle at -1, so monitorTunnel reads no stats and later rotates.
            int handle = GoBackend.awgTurnOn("dara", pfd.detachFd(), wgText);
            if (handle < 0) {
                Log.w("RenlaVio", "amneziawg-go не запустился: " + handle);
                return;
            }
            tunnelHandle = handle;
            activePeer = peer;
            // protect lets the backend's own IPv4 and IPv6 sockets bypass the VPN, so encrypted
            // packets are not routed back into the tunnel.
            protect(GoBackend.awgGetSocketV4(handle));
            protect(GoBackend.awgGetSocketV6(handle));
            GameRoute.backendReady = true;
            GameRoute.updateGameRoute(this, iface.address, iface.gameFilter);
        }
    }

    @Override
    public final void onDestroy() {
        // Tears down only when something is still active, publishing Stopped.
        if (running || tunnelHandle >= 0) {
            stopTunnel(false);
        }
        super.onDestroy();
    }

    @Override
    public final void onRevoke() {
        stopTunnel(false);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as in a sticky restart, skips the action checks and starts the tunnel.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action.hashCode()) {
                // "stop" tears down and publishes Stopped. "handoff" tears down but leaves the
                // state for the next protocol.
                case 3540994:
                    if (action.equals("stop")) {
                        stopTunnel(false);
                        return START_NOT_STICKY;
                    }
                    break;
                case 692806304:
                    if (action.equals("handoff")) {
                        stopTunnel(true);
                        return START_NOT_STICKY;
                    }
                    break;
            }
        }
        // When started as a fallback from "hy", records "awg" as the working protocol with the
        // current time.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("fallback_from") : null, "hy")) {
            getSharedPreferences("dara", MODE_PRIVATE).edit()
                    .putString("proto_ok", "awg")
                    .putLong("proto_ok_at", System.currentTimeMillis())
                    .apply();
        }
        // A second start while running does not spawn another worker.
        if (running) { return START_STICKY; }
        // Set before the thread starts, so a second start command returns at the running check
        // above.
        running = true;

        VpnLauncher.protoState.set(null, "awg");

        // Published state is reset, then set to Reconnecting until monitorTunnel sees a first
        // handshake.
        VpnStates.reset();
        VpnStates.state.set(null, ReconnectingState.INSTANCE);

        showNotification("Подключаюсь…");
        Thread thread = new Thread(new ServiceTask(this, (byte) 0), "dara-vpn");
        thread.start();
        workerThread = thread;
        return START_STICKY;
    }
}
