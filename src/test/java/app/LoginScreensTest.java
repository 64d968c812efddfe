/*
 * Drives MainActivity under Robolectric against a local TestServer that accepts one key, reading
 * the Compose tree through the ComposeView's root. launch builds the activity and keeps its view
 * model. type, element and UiTree.click act on the tree, and each action is followed by idling the
 * main looper so its effects land before anything is asserted. Background work such as activation
 * is waited for with await, which polls the view model until a condition holds.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.renlavio.app.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

/** The login screens MainActivity shows while no subscription is active: phone welcome and TV pairing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestServer server = new TestServer().accept("AAcOFRwjKjE4P0ZNVFtiaQ");
    private ActivityController<MainActivity> controller;
    private VpnViewModel vm;

    /**
     * Tears the activity down only if a test launched it, and closes the test server in every
     * case.
     */
    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    private ComposeView launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        vm = controller.get().getViewModel();
        // Idling lets the first composition and its start-up effects run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The content view's first child is taken as the ComposeView whose root the helpers walk.
        return (ComposeView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            // The assertion fails the test once 20 s pass without done holding. The 10 ms sleep
            // gives background threads time between idles.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first element of that name on a node of the tree. */
    static UiElement element(LayoutNode root, String name) {
        // Walks every node and its modifier chain in order, so the first match in walk order is
        // returned and a missing one fails the test.
        for (LayoutNode node : root.walk()) {
            for (Modifier element : ModifierChain.elements((Modifier) node.modifier)) {
                if (element instanceof UiElement && ((UiElement) element).name.equals(name)) {
                    return (UiElement) element;
                }
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Typing into the screen's text field. */
    @SuppressWarnings("unchecked")
    static void type(ComposeView view, String text) {
        ((kotlin.jvm.functions.Function1<Object, Object>) element(view.root, "textField").args[1]).invoke(text);
        // args[1] is treated as the field's change callback, and args[0] as its current value,
        // which pasteFillsTheField reads. Idling recomposes the screen with the new text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Phone: a pasted link is activated with "Готово": the key and the fetched config are stored,
     * the app is logged in, the expired plan shows as expired, and with consent the VPN starts.
     */
    @Test
    public void welcomeScreenActivatesTheLink() throws Exception {
        // An expiry of 1,000,000 lies far in the past, so the stored plan comes back as Expired.
        server.getConfig().put("expires", 1_000_000L);
        // A null prepare result means VPN consent is already given, so activation can go on to
        // start the service.
        ShadowVpnService.setPrepareResult(null);
        ComposeView view = launch();
        assertTrue(UiTree.texts(view.root).contains("Добро пожаловать"));

        type(view, "dara://c1/" + server.getKey());
        assertTrue(UiTree.click(view.root, "Готово"));
        // The activation is under way (the button is disabled meanwhile).
        assertEquals(true, vm.isLoading.getValue());
        // The token appears only after the server round trip, so the test polls for it rather than
        // idling once.
        await("the token", () -> Boolean.TRUE.equals(vm.hasToken.getValue()));
        SharedPreferences prefs = vm.prefs.prefs;
        // Values are stored encoded by SettingsStore: t holds the key, c holds the config JSON,
        // and ca holds a positive number.
        assertEquals(server.getKey(), SettingsStore.decode(prefs.getString("t", null)));
        assertEquals("Дом", new JSONObject(SettingsStore.decode(prefs.getString("c", null))).getString("name"));
        assertTrue(prefs.getLong("ca", 0) > 0);
        assertEquals("Дом", ((Subscription) vm.configState.getValue()).name);
        assertEquals(SubscriptionStatus.Expired, vm.status.getValue());
        // Loading ends only after the follow-up start, so the started service is checked after
        // this wait.
        await("the end of loading", () -> Boolean.FALSE.equals(vm.isLoading.getValue()));
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    /** An empty field cannot be sent; a text that is not a link shows why under the field. */
    @Test
    public void emptyOrWrongLinkShowsTheError() {
        ComposeView view = launch();
        // With the field empty, the click reports false because the button does not accept it.
        assertFalse(UiTree.click(view.root, "Готово"));

        type(view, "https://example.com/c1/abc");
        assertTrue(UiTree.click(view.root, "Готово"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Это не ссылка Dara. Она начинается с dara://", vm.errorMessage.getValue());
        assertTrue(UiTree.texts(view.root).contains("Это не ссылка Dara. Она начинается с dara://"));
        assertEquals(false, vm.hasToken.getValue());
        assertEquals(0, server.getRequests());
    }

    /** "Вставить из буфера" puts the clipboard's text, trimmed, into the field. */
    @Test
    public void pasteFillsTheField() {
        ComposeView view = launch();
        // Spaces and a newline surround the link so the test can show that the field receives
        // trimmed text.
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", " dara://c1/AbC \n"));
        assertTrue(UiTree.click(view.root, "Вставить из буфера"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dara://c1/AbC", element(view.root, "textField").args[0]);
    }

    /**
     * TV: the screen runs the pairing page at the address its QR code and caption show; a link
     * posted there is activated; the page closes with the screen.
     */
    @Test
    public void tvScreenServesThePairingPageWhileShown() throws Exception {
        // Loopback must be the active network's address before launch, because the screen reads
        // that address when it starts the pairing page.
        PairingServerTest.onLoopbackNetwork();
        // The leanback feature is what switches MainActivity to the TV layout.
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.leanback", true);
        ComposeView view = launch();

        // The paint element's image is decoded back into the URL it encodes. PURE_BARCODE fits a
        // generated code with no background around it.
        Bitmap qr = ((ImagePainter) element(view.root, "paint").args[0]).image.bitmap;
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        assertTrue(UiTree.texts(view.root).contains(url.substring(7, url.lastIndexOf('/'))));

        // The link is posted form-encoded as the page's link field, the way a browser submits the
        // form.
        assertEquals("200", PairingServerTest.request(url, "POST", "link=dara%3A%2F%2Fc1%2F" + server.getKey())[0]);
        await("the token", () -> Boolean.TRUE.equals(vm.hasToken.getValue()));

        // Logged in, the root shows the tabs instead: the pairing page is gone with its screen.
        assertFalse(UiTree.texts(view.root).contains("Подключите телевизор"));
        // After login, the same URL must refuse the connection. Any answer means the server
        // outlived its screen.
        try {
            PairingServerTest.request(url, "GET", null);
            throw new AssertionError("the pairing page is still served");
        } catch (IOException expected) {
            // connection refused: the server stopped with the screen
        }
    }

    /** TV without a network address: "Нет Wi-Fi" instead of a code; the 22 characters typed with the remote activate. */
    @Test
    public void tvWithoutNetworkTakesTheCodeFromTheRemote() throws Exception {
        // onLoopbackNetwork is not called here, so the screen has no address to show and falls
        // back to codes typed with the remote.
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.leanback", true);
        ComposeView view = launch();
        assertTrue(UiTree.texts(view.root).contains("Нет Wi-Fi"));
        type(view, server.getKey());
        assertTrue(UiTree.click(view.root, "Готово"));
        await("the token", () -> Boolean.TRUE.equals(vm.hasToken.getValue()));
    }
}
