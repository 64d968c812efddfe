/*
 * Adds the download half of the speed test on top of the inherited result checks. measureSpeed
 * opens a connection, either on a non-VPN network or by default routing. It streams the response
 * through one reusable buffer, reporting the running rate to the callback. The read stops at the
 * stream's end, at the time limit, or when SpeedTestFlags.pingCancelled is set. The final rate
 * uses every byte read and the elapsed time measured after disconnecting.
 */
package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** Kotlin's result checks (inherited) and the download half of the speed test. */
public class Helpers extends ResultUtils {
    /**
     * Downloads from the speed test server for up to 8 s (or until the test is stopped) and returns
     * Mbit/s, reporting the running rate after the first 0.3 s. withoutVpn reads past our own VPN.
     * Fewer than 262144 bytes is no measurement: the read error, or "мало данных", is thrown.
     */
    public static double measureSpeed(Context context, boolean withoutVpn, ProgressCallback callback) throws IOException {
        // The base can be replaced through a system property. The request asks for 25000000 bytes,
        // so the stream's end, the time limit or the flag ends the read.
        URL url = new URL(System.getProperty("dara.updates", "https://speed.cloudflare.com") + "/__down?bytes=25000000");
        URLConnection connection = null;
        if (withoutVpn) {
            // The first network with internet that is not a VPN, as the upload half chooses it.
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                if (caps != null && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    connection = network.openConnection(url);
                    break;
                }
            }
        }
        // Reached when withoutVpn is false or no network qualified; the request then takes the
        // default route.
        if (connection == null) {
            connection = url.openConnection();
        }
        HttpURLConnection http = (HttpURLConnection) connection;
        http.setConnectTimeout(8000);
        http.setReadTimeout(10000);
        http.setRequestProperty("User-Agent", "Dara");
        long start = System.nanoTime();
        long received = 0;
        IOException failure = null;
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[65536];
            // read returns -1 only at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) >= 0; ) {
                received += n;
                double elapsed = (System.nanoTime() - start) / 1E9;
                if (elapsed > 0.3) {
                    // Rate in Mbit/s is bytes × 8 / seconds / 1E6. For example, 2500000 bytes
                    // after 0.5 s reports 40.0.
                    callback.report(received * 8L / elapsed / 1E6);
                }
                // Both checks run only after a read returns, so a stalled read can hold the loop
                // until the 10 s read timeout.
                if (elapsed > 8.0 || SpeedTestFlags.pingCancelled) {
                    break;
                }
            }
        } catch (IOException e) {
            // The error is kept rather than rethrown, so enough bytes read before a failure still
            // produce a result.
            failure = e;
        } finally {
            http.disconnect();
        }
        // For example, 262144 bytes over 1 s gives about 2.1 Mbit/s.
        double elapsed = (System.nanoTime() - start) / 1E9;
        if (received < 262144L) {
            throw failure != null ? failure : new IOException("мало данных");
        }
        return received * 8L / elapsed / 1E6;
    }
}
