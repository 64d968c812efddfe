/*
 * Checks that a subscription saved through SettingsStore under "c" comes back from
 * VpnLauncher.loadConfig as an equal parsed value. It also checks that a broken saved value gives
 * null and not an exception. There are two kinds of broken value: raw text that is not encoded,
 * and correctly encoded JSON that loadConfig does not accept as a subscription.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    /** A fetched subscription is kept under "c" and the services read it back as the same one. */
    @Test
    public void savedConfigReadsBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new SettingsStore(context).saveConfig(SubscriptionTest.JSON);
        // Compares parsed Subscription values, so every field the parser reads must survive the
        // save and the reload.
        assertEquals(SubscriptionParser.parse(new JSONObject(SubscriptionTest.JSON)), VpnLauncher.loadConfig(context));
    }

    /** A corrupt "c" reads as no subscription: undecodable text, and a decodable text that does not parse. */
    @Test
    public void corruptSavedConfigReadsAsNone() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore(context);
        store.prefs.edit().putString("c", "{not base64}").commit();
        assertNull(VpnLauncher.loadConfig(context));
        // Encoded the way the store encodes its values, so decoding succeeds and only the reading
        // of the subscription fails.
        store.prefs.edit().putString("c", SettingsStore.encode("{\"peers\": [{\"name\": \"de-1\"}]}")).commit();
        assertNull(VpnLauncher.loadConfig(context));
    }
}
