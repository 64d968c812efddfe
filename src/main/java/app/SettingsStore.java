/*
 * Wraps the app's private preferences file and offers typed reads and writes for some of its keys.
 * The token and the subscription text are stored as Base64 of their UTF-8 bytes. saveConfig
 * encodes on the way in and getToken decodes on the way out, where decode turns absent or
 * malformed text into null. Writes go through apply, so they are queued and not awaited.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;

/**
 * The app's settings in the "dara" preferences. "t" (token) and "c" (subscription JSON) are kept
 * through encode; "ca" is the time of the last fetch (ms); "dns" is the user's DNS server (blank =
 * the subscription's) and "excluded" the packages kept out of the VPN. "auto", "proto",
 * "proto_ok", "proto_ok_at", "game", "games" and "direct" are read by their callers.
 */
public class SettingsStore {
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    public SettingsStore(Context context) {
        prefs = preferences = context.getSharedPreferences("dara", Context.MODE_PRIVATE);
    }

    public static String encode(String text) {
        // Example: "ab" is the bytes 0x61 0x62 and encodes to "YWI=", padded to a multiple of four
        // characters.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The decoded text, or null for null or text that is not Base64. */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getToken() {
        // Null both when "t" is absent and when its text does not decode.
        return decode(prefs.getString("t", null));
    }

    /** Keeps a freshly fetched subscription JSON under "c". */
    public void saveConfig(String json) {
        prefs.edit().putString("c", encode(json)).apply();
    }

    public void saveTime(long time) {
        prefs.edit().putLong("ca", time).apply();
    }

    public String dnsServer() {
        return prefs.getString("dns", "");
    }

    public Set<String> excludedApps() {
        return prefs.getStringSet("excluded", Collections.emptySet());
    }
}
