// Stand-in for libbox's TunOptions: the running config's tun inbound, as the core asks the service to open it.
package io.nekohasekai.libbox;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class TunOptions {
    private final JSONObject tun;
    private final List<String> dns, excludePackage;

    TunOptions(JSONObject tun, List<String> dns, List<String> overrideExclude) {
        this.tun = tun;
        this.dns = dns;
        excludePackage = strings(tun, "exclude_package");
        excludePackage.addAll(overrideExclude);
    }

    public int getMTU() {
        return tun.optInt("mtu", 9000);
    }

    public RoutePrefixIterator getInet4Address() {
        return inet4("address");
    }

    public RoutePrefixIterator getInet4RouteRange() {
        return inet4("route_address");
    }

    public RoutePrefixIterator getInet4RouteExcludeAddress() {
        return inet4("route_exclude_address");
    }

    public boolean getAutoRoute() {
        return tun.optBoolean("auto_route");
    }

    public StringIterator getDNSServerAddress() {
        return new Strings(dns);
    }

    public StringIterator getIncludePackage() {
        return new Strings(strings(tun, "include_package"));
    }

    public StringIterator getExcludePackage() {
        return new Strings(excludePackage);
    }

    public boolean isHTTPProxyEnabled() {
        return httpProxy().optBoolean("enabled");
    }

    public String getHTTPProxyServer() {
        return httpProxy().optString("server");
    }

    public int getHTTPProxyServerPort() {
        return httpProxy().optInt("server_port");
    }

    private JSONObject httpProxy() {
        JSONObject platform = tun.optJSONObject("platform");
        JSONObject proxy = platform == null ? null : platform.optJSONObject("http_proxy");
        return proxy == null ? new JSONObject() : proxy;
    }

    private RoutePrefixIterator inet4(String key) {
        List<RoutePrefix> prefixes = new ArrayList<>();
        for (String cidr : strings(tun, key)) {
            // Entries with a colon, that is IPv6, are dropped and no IPv6 getters exist in this
            // stub, unlike libbox's TunOptions, which also returns the IPv6 addresses and route
            // ranges.
            if (!cidr.contains(":")) prefixes.add(new RoutePrefix(cidr));
        }
        return new RoutePrefixIterator(prefixes);
    }

    static List<String> strings(JSONObject object, String key) {
        JSONArray array = object.optJSONArray(key);
        List<String> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) out.add(array.optString(i));
        return out;
    }
}
