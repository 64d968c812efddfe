/*
 * Shadows VpnService.Builder so a test can read each address, route, excluded route and DNS server
 * a service added, in call order and across every tun it built, and can count establish calls.
 * Each recording method returns the real builder, so calls still chain. The lists are static and
 * shared by every builder, so tests call reset in their setup.
 */
package com.renlavio.app.vpn;

import android.net.IpPrefix;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The tun device for tests: records what a service asks of VpnService.Builder and opens a plain
 * file as the tun (the platform's builder parses addresses with Android-only calls).
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    public static final List<String> addresses = new ArrayList<>();
    public static final List<String> routes = new ArrayList<>();
    public static final List<String> excludedRoutes = new ArrayList<>();
    public static final List<String> dnsServers = new ArrayList<>();
    /**
     * Counts tuns built since reset, not how many are still open.
     */
    public static int established;

    @RealObject private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefix) {
        addresses.add(address + "/" + prefix);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefix) {
        routes.add(address + "/" + prefix);
        return builder;
    }

    @Implementation
    protected VpnService.Builder excludeRoute(IpPrefix prefix) {
        // IpPrefix's toString gives the same address/prefix form as the other lists.
        excludedRoutes.add(prefix.toString());
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        dnsServers.add(address);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        // Each establish opens a fresh, empty temp file read-write as the tun, and nothing here
        // deletes it.
        established++;
        return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
    }

    public static void reset() {
        addresses.clear();
        routes.clear();
        excludedRoutes.clear();
        dnsServers.clear();
        established = 0;
    }
}
