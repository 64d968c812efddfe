/*
 * Sets the tunnel that a VpnService.Builder describes as unmetered, and changes nothing else on
 * the builder.
 */
package app;

import android.net.VpnService;

/** The VPN builder's API 29 settings: the tunnel is not metered. */
public final class VpnBuilderHelper {
    public static void configure(VpnService.Builder builder) {
        builder.setMetered(false);
    }
}
