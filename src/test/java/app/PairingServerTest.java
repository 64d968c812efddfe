/*
 * Tests PairingServer over real HTTP on loopback. start returns a URL on the active network's
 * address with a path token, GET serves the form only under that token, and POSTed links reach the
 * listener passed to the constructor. LoginScreensTest also uses onLoopbackNetwork and request to
 * drive the same page through the TV screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PairingServerTest {
    /**
     * The listener adds each accepted link to this bounded queue, and the tests poll it from the
     * test thread with a timeout.
     */
    private final BlockingQueue<String> links = new ArrayBlockingQueue<>(4);
    private final PairingServer server = new PairingServer(links::add);

    @After
    public void stopServer() {
        server.stop();
    }

    /** Gives the active network the loopback address, so the TV's page is served there. */
    static void onLoopbackNetwork() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        LinkProperties properties = new LinkProperties();
        // A loopback link address lets the test's HttpURLConnection reach the page that the server
        // serves on that address.
        properties.addLinkAddress(new LinkAddress(InetAddress.getByName("127.0.0.1"), 8));
        Shadows.shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), properties);
    }

    static String[] request(String url, String method, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // For codes of 400 and above the body is on the error stream, because getInputStream
        // throws for them.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        in.transferTo(page);
        // Returns the status as text at index 0 and the UTF-8 body at index 1.
        return new String[]{String.valueOf(code), page.toString("UTF-8")};
    }

    /** The page's address carries the token: with it the form shows, with another token 403. */
    @Test
    public void formOnlyUnderTheToken() throws Exception {
        onLoopbackNetwork();
        Context context = RuntimeEnvironment.getApplication();
        String url = server.start(context);
        // The path token is at least eight lowercase letters or digits, and the port is whatever
        // the server was given.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/[0-9a-z]{8,}"));

        String[] page = request(url, "GET", null);
        assertEquals("200", page[0]);
        assertTrue(page[1].contains("<form method=\"post\">"));

        // Replacing the last path segment with another token gets a 403 and the expiry page.
        String[] wrong = request(url.substring(0, url.lastIndexOf('/') + 1) + "old", "GET", null);
        assertEquals("403", wrong[0]);
        assertTrue(wrong[1].contains("Код устарел"));

    }

    /** A posted dara:// link reaches the listener; a posted non-link only gets the warning page. */
    @Test
    public void postedLinkReachesListener() throws Exception {
        onLoopbackNetwork();
        String url = server.start(RuntimeEnvironment.getApplication());

        // A non-link gets the warning page and nothing is queued, which the final empty poll
        // confirms.
        String[] bad = request(url, "POST", "link=https%3A%2F%2Fexample.com");
        assertTrue(bad[1].contains("Это не ссылка Dara"));

        // Fields other than link, here x, are ignored, and the form-encoded value is decoded
        // before it reaches the listener.
        String[] done = request(url, "POST", "link=dara%3A%2F%2Fc1%2FAbC-_09xyzAbC-_09xyzAb&x=1");
        assertTrue(done[1].contains("Готово"));
        assertEquals("dara://c1/AbC-_09xyzAbC-_09xyzAb", links.poll(5, TimeUnit.SECONDS));
        // Exactly one link arrived, because the warning case queued nothing.
        assertNull(links.poll());
    }
}
