// Part of the libbox stand-in: one running config; it opens the tun and URL-tests the servers by TCP connect.
package io.nekohasekai.libbox;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BoxService extends Thread implements InterfaceUpdateListener {
    private static final ArrayDeque<LogEntry> logs = new ArrayDeque<>();
    private static long logged;

    private final PlatformInterface platform;
    private final boolean monitor;
    /** host:port per outbound tag, resolved anew at each test. */
    private final Map<String, InetSocketAddress> servers = new LinkedHashMap<>();
    private final Map<String, List<String>> urlTests = new LinkedHashMap<>();
    private final Map<String, Integer> delays = new ConcurrentHashMap<>();
    private long interval = 180_000;

    BoxService(JSONObject config, OverrideOptions override, PlatformInterface platform) throws JSONException {
        this.platform = platform;
        JSONArray outbounds = config.optJSONArray("outbounds");
        for (int i = 0; outbounds != null && i < outbounds.length(); i++) {
            JSONObject o = outbounds.getJSONObject(i);
            String tag = o.getString("tag");
            if (o.has("server")) {
                servers.put(tag, InetSocketAddress.createUnresolved(o.getString("server"), o.getInt("server_port")));
            }
            if ("urltest".equals(o.optString("type"))) {
                urlTests.put(tag, TunOptions.strings(o, "outbounds"));
                if (o.has("interval")) interval = millis(o.getString("interval"));
            }
        }
        JSONObject route = config.optJSONObject("route");
        monitor = route != null && route.optBoolean("auto_detect_interface");
        if (monitor) platform.startDefaultInterfaceMonitor(this);
        List<String> dns = new ArrayList<>();
        JSONObject dnsOptions = config.optJSONObject("dns");
        JSONArray dnsServers = dnsOptions == null ? null : dnsOptions.optJSONArray("servers");
        for (int i = 0; dnsServers != null && i < dnsServers.length(); i++) {
            String server = dnsServers.getJSONObject(i).optString("server");
            if (!server.isEmpty()) dns.add(server);
        }
        JSONArray inbounds = config.optJSONArray("inbounds");
        for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
            JSONObject in = inbounds.getJSONObject(i);
            if ("tun".equals(in.optString("type"))) {
                platform.openTun(new TunOptions(in, dns,
                        override == null ? new ArrayList<>() : override.excludePackage));
            }
        }
        setDaemon(true);
    }

    /** A Go duration of one unit: "30s", "1m", "1h". */
    private static long millis(String duration) {
        long unit = duration.endsWith("h") ? 3_600_000 : duration.endsWith("m") ? 60_000 : 1000;
        return Long.parseLong(duration.substring(0, duration.length() - 1)) * unit;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                for (Map.Entry<String, InetSocketAddress> server : servers.entrySet()) {
                    // Each server is timed by a bare TCP connect straight to its host and port in
                    // this stub, unlike sing-box, whose urltest fetches a URL through the outbound
                    // and times that request.
                    delays.put(server.getKey(), urlTest(server.getKey(), server.getValue()));
                }
                Thread.sleep(interval);
            }
        } catch (InterruptedException e) {
            // closed
        }
    }

    /** Milliseconds until the server's port accepted a connection; 0 when it did not within 5 s. */
    private static int urlTest(String tag, InetSocketAddress server) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.getHostString(), server.getPort()), 5000);
            return (int) Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (IOException e) {
            log("outbound[" + tag + "]: " + e);
            return 0;
        }
    }

    /** Each urltest group with its members' delays; the fastest answering member is selected. */
    OutboundGroupIterator groups() {
        List<OutboundGroup> groups = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : urlTests.entrySet()) {
            List<OutboundGroupItem> items = new ArrayList<>();
            String selected = group.getValue().isEmpty() ? "" : group.getValue().get(0);
            int best = Integer.MAX_VALUE;
            for (String tag : group.getValue()) {
                int delay = delays.getOrDefault(tag, 0);
                items.add(new OutboundGroupItem(tag, delay));
                // The fastest answering member wins outright on every call in this stub, unlike
                // sing-box, whose urltest keeps the current member unless another beats it by the
                // tolerance, 50 ms by default.
                if (delay > 0 && delay < best) {
                    best = delay;
                    selected = tag;
                }
            }
            groups.add(new OutboundGroup(group.getKey(), selected, items));
        }
        return new OutboundGroupIterator(groups);
    }

    @Override
    public void updateDefaultInterface(String name, int index, boolean expensive, boolean constrained) {
        log("default interface: " + name + ", index " + index);
    }

    void close() {
        interrupt();
        if (monitor) platform.closeDefaultInterfaceMonitor(this);
    }

    static synchronized void log(String message) {
        logs.add(new LogEntry(++logged, message));
        while (logs.size() > Libbox.setup.logMaxLines) logs.poll();
    }

    static synchronized List<LogEntry> logsAfter(long seq) {
        List<LogEntry> fresh = new ArrayList<>();
        for (LogEntry entry : logs) {
            if (entry.seq > seq) fresh.add(entry);
        }
        return fresh;
    }
}
