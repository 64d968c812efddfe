package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsStoreTest {
    /** A fetched subscription is kept under "c" and reads back as the same subscription. */
    @Test
    public void savedConfigReadsBack() throws Exception {
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        store.saveConfig(SubscriptionTest.JSON);
        String json = SettingsStore.decode(store.prefs.getString("c", null));
        assertEquals(SubscriptionParser.parse(new JSONObject(SubscriptionTest.JSON)), SubscriptionParser.parse(new JSONObject(json)));
    }

    /** A corrupt "c" reads as no subscription: undecodable text is null, an incomplete one fails to parse. */
    @Test(expected = JSONException.class)
    public void corruptSavedConfigReadsAsNone() throws Exception {
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        store.prefs.edit().putString("c", "{not base64}").commit();
        assertNull(SettingsStore.decode(store.prefs.getString("c", null)));
        store.prefs.edit().putString("c", SettingsStore.encode("{\"peers\": [{\"name\": \"de-1\"}]}")).commit();
        SubscriptionParser.parse(new JSONObject(SettingsStore.decode(store.prefs.getString("c", null))));
    }
}
