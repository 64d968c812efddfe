/*
 * Checks SubscriptionParser on a JSON subscription and the text that the tunnel backend gets from
 * it. uapi renders the interface and the first peer with ConfigTemplate for a resolved endpoint
 * IP. It then parses that text with WgConfig and writes it back as key=value lines, so the tests
 * see exactly what the backend would receive. Other tests check that an unknown interface
 * parameter fails with ConfigParseException, and the order in which VpnViewModel.statusOf ranks
 * expiry, used traffic and missing servers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

public class SubscriptionTest {
    /**
     * Three distinct base64 keys, filling the private, public and preshared key fields of JSON.
     */
    static final String KEY1 = "AQIDBAUGBwgJCgsMDQ4PEBESExQVFhcYGRobHB0eHyA=";
    static final String KEY2 = "ISIjJCUmJygpKissLS4vMDEyMzQ1Njc4OTo7PD0+P0A=";
    static final String KEY3 = "QUJDREVGR0hJSktMTU5PUFFSU1RVVldYWVpbXF1eX2A=";
    static final String JSON = "{\"interface\": {\"private_key\": \"" + KEY1 + "\", \"address\": \"10.8.0.2/32\","
        + " \"dns\": [\"1.1.1.1\"], \"mtu\": 1280, \"params\": {\"Jc\": 4, \"Jmin\": 40, \"Jmax\": 70, \"S1\": 0, \"H1\": 1}},"
        + " \"peers\": [{\"name\": \"de-1\", \"host\": \"de1.example\", \"port\": 51820, \"public_key\": \"" + KEY2 + "\","
        + " \"preshared_key\": \"" + KEY3 + "\", \"keepalive\": 25}],"
        + " \"servers\": [{\"id\": \"1\", \"host\": \"de1.example\", \"port\": 443, \"password\": \"pw\"}]}";

    static String uapi(Subscription sub, String ip) {
        // Only peers().get(0) is rendered; ip takes the place of the peer's host in the endpoint,
        // keeping its port.
        String text = ConfigTemplate.render(sub.interfaceConfig, sub.peers().get(0), ip);
        return WgConfig.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).toConfigString();
    }

    @Test
    public void subscriptionBecomesTheBackendsUapiText() throws Exception {
        Subscription sub = SubscriptionParser.parse(new JSONObject(JSON));
        // Params come out lowercased, and S1 with value 0 yields no line. The address, dns and mtu
        // fields yield none either, and replace_peers=true comes before the peer's own lines.
        assertEquals("private_key=010b05c198d5c544791ab0ea7e5a1cd9e071e2367a4fc559770c6735369a3392\n"
                + "jc=4\njmin=40\njmax=70\nh1=1\nreplace_peers=true\n"
                + "public_key=2122232425262728292a2b2c2d2e2f303132333435363738393a3b3c3d3e3f40\n"
                + "allowed_ip=0.0.0.0/0\nendpoint=203.0.113.7:51820\npersistent_keepalive_interval=25\n"
                + "preshared_key=4142434445464748494a4b4c4d4e4f505152535455565758595a5b5c5d5e5f60\n",
            uapi(sub, "203.0.113.7"));
    }

    @Test
    public void anIpv6EndpointIsBracketed() throws Exception {
        String text = uapi(SubscriptionParser.parse(new JSONObject(JSON)), "2001:db8::7");
        // The IPv6 address comes back with every zero group written out and in brackets, so the
        // colon before the port is unambiguous.
        assertTrue(text, text.contains("endpoint=[2001:db8:0:0:0:0:0:7]:51820\n"));
    }

    @Test
    public void anInterfaceKeyTheBackendDoesNotKnowFailsTheConfig() throws Exception {
        // Swapping H1 for an unknown name keeps the JSON valid and parseable; the failure comes
        // only when uapi builds the backend text.
        Subscription sub = SubscriptionParser.parse(new JSONObject(JSON.replace("\"H1\": 1", "\"Bogus\": 1")));
        try {
            uapi(sub, "203.0.113.7");
            // Reached only if uapi returned normally.
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ConfigParseException);
        }
    }

    @Test
    public void statusPutsExpiryBeforeTrafficBeforeMissingServers() throws Exception {
        // Seconds since the epoch, one minute ago, so an expiry set to this value has already
        // passed.
        long past = System.currentTimeMillis() / 1000 - 60;
        Subscription used = SubscriptionParser.parse(new JSONObject(
            "{\"expires\": " + past + ", \"traffic_limit\": 100, \"traffic_used\": 100}"));
        // Both expired and fully used: expiry wins.
        assertEquals(SubscriptionStatus.Expired, VpnViewModel.statusOf(used));

        Subscription open = SubscriptionParser.parse(new JSONObject(
            "{\"expires\": " + (past + 3600) + ", \"traffic_limit\": 100, \"traffic_used\": 100}"));
        // Expiry at past + 3600, about 59 minutes ahead, and 100 used of a 100 limit: remaining is
        // 100 − 100 = 0, so the status is GbOut.
        assertEquals(SubscriptionStatus.GbOut, VpnViewModel.statusOf(open));
        assertEquals(Long.valueOf(0), open.getRemainingTraffic());

        Subscription empty = SubscriptionParser.parse(new JSONObject(
            "{\"expires\": " + (past + 3600) + ", \"traffic_used\": 100}"));
        // Without traffic_limit there is no limit, so 100 used exhausts nothing; with no servers
        // either, the status is NoServers.
        assertFalse(empty.hasTrafficLimit());
        assertEquals(SubscriptionStatus.NoServers, VpnViewModel.statusOf(empty));
        // The full JSON has no expiry or limit and has one server, so no warning status applies.
        assertEquals(SubscriptionStatus.None, VpnViewModel.statusOf(SubscriptionParser.parse(new JSONObject(JSON))));
    }
}
