/*
 * Parses a two-server subscription and checks the JSON that ComposeHelpers.buildSingboxConfig
 * builds from it and the SettingsStore preferences. With default preferences, the outbounds list
 * has one entry per server, followed by an entry that lists them. The DNS server is the
 * subscription's, and the first inbound excludes the direct CIDRs. After "direct" is turned off
 * and a DNS is chosen, the exclusion is gone, the route has three rules and the chosen DNS comes
 * first.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingboxConfigTest {
    /**
     * The second server has no name and a different port; for it the test only checks that no
     * server_ports key is written.
     */
    static final String SUBSCRIPTION = "{\"servers\": ["
            + "{\"id\": \"1\", \"name\": \"de\", \"host\": \"de1.example\", \"port\": 443, \"password\": \"pw1\"},"
            + "{\"id\": \"2\", \"host\": \"nl1.example\", \"port\": 8443, \"password\": \"pw2\"}],"
            + " \"direct\": [\"203.0.113.0/24\"], \"dns\": \"9.9.9.9\"}";

    /**
     * The servers are tried through "auto"; "direct" routes the direct CIDRs outside and the
     * subscription's DNS serves, unless the settings turn direct off or choose a DNS. (Each
     * server's outbound options: HyVpnServiceTest.)
     */
    @Test
    public void serversAreTriedThroughAutoAndTheSettingsDecideDirectAndDns() throws Exception {
        Subscription sub = SubscriptionParser.parse(new JSONObject(SUBSCRIPTION));
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        JSONObject config = new JSONObject(ComposeHelpers.buildSingboxConfig(sub, store));

        JSONArray outbounds = config.getJSONArray("outbounds");
        // Outbounds follow the subscription's order: index 0 is the first server and index 1 the
        // second.
        assertEquals("de1.example", outbounds.getJSONObject(0).getString("server"));
        assertFalse(outbounds.getJSONObject(1).has("server_ports"));
        // Index 2 comes after the two servers and lists their tags in the same order.
        assertEquals("[\"s1\",\"s2\"]", outbounds.getJSONObject(2).getJSONArray("outbounds").toString());
        assertEquals("9.9.9.9", config.getJSONObject("dns").getJSONArray("servers").getJSONObject(0).getString("server"));
        assertEquals("203.0.113.0/24", config.getJSONArray("inbounds").getJSONObject(0).getJSONArray("route_exclude_address").getString(0));

        // Written through the same store object, so the second build sees the new values without a
        // new SettingsStore.
        store.prefs.edit().putBoolean("direct", false).putString("dns", "1.1.1.1").commit();
        JSONObject tunnelled = new JSONObject(ComposeHelpers.buildSingboxConfig(sub, store));
        // With "direct" off, the inbound no longer carries the excluded address list at all.
        assertFalse(tunnelled.getJSONArray("inbounds").getJSONObject(0).has("route_exclude_address"));
        assertEquals(3, tunnelled.getJSONObject("route").getJSONArray("rules").length());
        assertEquals("1.1.1.1", tunnelled.getJSONObject("dns").getJSONArray("servers").getJSONObject(0).getString("server"));
    }
}
