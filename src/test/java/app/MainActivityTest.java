/*
 * Runs MainActivity under Robolectric with a stored token and with the notification and VPN
 * permissions granted. It checks the VPN tab, tab switching, back navigation in settings,
 * permission prompts and layout widths. launch rebuilds the activity and keeps its Compose root,
 * and tap clicks a text and then idles the main looper. VpnStates is process-wide, so tests set it
 * directly to simulate a connection, and the after-method puts it back. Most tests turn auto off
 * first so that launch starts no service.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import com.renlavio.app.ui.MainActivity;
import com.renlavio.app.vpn.GameRoute;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/** MainActivity with a stored token: auto-start, the VPN tab (Start, Stop, the game panel), the tabs and a later link. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These preferences come from a SettingsStore, and values written here are what MainActivity
     * finds at launch.
     */
    private final SharedPreferences prefs = new SettingsStore(app).prefs;
    /**
     * A config whose game section names a server and a region, which the game tests store encoded
     * under c.
     */
    private static final String GAME_CONFIG = "{\"name\":\"Дом\",\"game\":{\"server\":\"10.8.0.1\",\"region\":\"198.51.100.0/24\"}}";
    private final TestServer server = new TestServer();
    private LayoutNode root;

    private MainActivity activity;

    /** A token (one the local server refuses: the stored config stays), the notification permission and the VPN consent are given. */
    @Before
    public void storeToken() {
        // The token is stored encoded so that SettingsStore.decode can read it back.
        prefs.edit().putString("t", SettingsStore.encode("token")).commit();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowVpnService.setPrepareResult(null);
    }

    /** The connection is process-wide: each test starts stopped. The local server closes. */
    @After
    public void disconnect() {
        // reset does not touch the state, so the state is set back explicitly. gameMode is a
        // static flag that would otherwise carry into the next test.
        VpnStates.state.set(null, StoppedState.INSTANCE);
        VpnStates.reset();
        GameRoute.gameMode = false;
        server.close();
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ComposeView is the content view's first child, and its root is what UiTree walks.
        root = ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).root;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean tap(String text) {
        // Returns whether anything carrying that text was clicked, and idles so the click's
        // effects recompose.
        boolean tapped = UiTree.click(root, text);
        shadowOf(Looper.getMainLooper()).idle();
        return tapped;
    }

    @Test
    public void launchStartsTheVpnUnlessAutoStartIsOff() {
        launch();
        assertEquals("com.renlavio.app.vpn.RenlaVioService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The second launch reads the same started-service queue, so null means this launch
        // started nothing.
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startButtonStartsTheVpnService() {
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        assertTrue(UiTree.texts(root).contains("Не подключено"));
        assertTrue(tap("Старт"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.renlavio.app.vpn.RenlaVioService", started.getComponent().getClassName());
    }

    @Test
    public void withoutConsentStartAsksForItAndStartsNothing() {
        Intent consent = new Intent("android.net.vpn.CONSENT");
        // A non-null prepare result is the consent intent, so Start must launch it for a result
        // instead of starting the service.
        ShadowVpnService.setPrepareResult(consent);
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        assertTrue(tap("Старт"));
        assertEquals(consent, shadowOf(activity).getNextStartedActivityForResult().intent);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tappingTheErrorBannerDismissesIt() throws Exception {
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        // The start-up refresh of the refused token ends in its own error first.
        LoginScreensTest.await("the start-up refresh", () -> activity.getViewModel().errorMessage.getValue() != null);
        activity.getViewModel().errorMessage.updateState(null, "Ошибка");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tap("Ошибка"));
        assertNull(activity.getViewModel().errorMessage.getValue());
        assertFalse(UiTree.texts(root).contains("Ошибка"));
    }

    @Test
    public void backClosesAnOpenSettingsPage() {
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        assertTrue(tap("Настройки"));
        assertTrue(tap("DNS"));
        assertFalse(UiTree.texts(root).contains("Протокол"));
        // Back must close the DNS page rather than the activity, and Протокол showing again means
        // the settings list is back.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UiTree.texts(root).contains("Протокол"));
    }

    @Test
    public void tabsSwitch() {
        launch();
        assertTrue(tap("Скорость"));
        // The hint belongs only to the VPN tab, so its absence proves that the tab switched.
        assertFalse(UiTree.texts(root).contains("Нажмите «Старт»"));
        assertTrue(tap("VPN"));
        assertTrue(UiTree.texts(root).contains("Нажмите «Старт»"));
    }

    /**
     * Connected: the tab shows the state and the traffic rates; "Стоп" stops the services. Game mode
     * turned on with no game installed is routed from the next connection: "Переподключить" restarts.
     */
    @Test
    public void connectedTabShowsTheTrafficAndStopStops() {
        prefs.edit().putBoolean("auto", false).putString("c", SettingsStore.encode(GAME_CONFIG)).commit();
        launch();
        VpnStates.state.set(null, new ConnectedState(System.currentTimeMillis()));
        // The tab shows 125,000 and 250,000 as 1 and 2 Мбит/с: eight bits per counted unit,
        // divided by one million.
        VpnStates.traffic.set(null, new TrafficStats(125_000, 250_000, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UiTree.texts(root).containsAll(java.util.Arrays.asList("Подключено", "Всё работает", "1 Мбит/с", "2 Мбит/с")));
        assertTrue(tap("Стоп"));
        // Stop reaches the service as a start intent with the action stop.
        assertEquals("stop", shadowOf(app).getNextStartedService().getAction());
        // Clearing the queue leaves only the intents that the restart sends for the check below.
        shadowOf(app).clearStartedServices();
        assertTrue(tap("Игровой режим"));
        assertTrue(tap("Переподключить"));
        // The restart shows up as a start intent that has no action.
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(intent -> intent.getAction() == null));
    }

    /** With a game section, the panel's switch turns game mode on; once connected the games go the game route. */
    @Test
    public void gamePanelTurnsGameModeOnAndFollowsTheConnection() {
        // installGame makes one game count as installed, which the panel reports once connected.
        VpnViewModelTest.installGame(app);
        prefs.edit().putBoolean("auto", false).putString("c", SettingsStore.encode(GAME_CONFIG)).commit();
        launch();
        assertTrue(tap("Игровой режим"));
        assertTrue(prefs.getBoolean("game", false));
        VpnStates.state.set(null, new ConnectedState(System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        // Both lines appear only with game mode on and the state connected.
        assertTrue(UiTree.texts(root).containsAll(java.util.Arrays.asList("Работает, игр на устройстве: 1", "Всё работает, игры — в игровом режиме")));
        // The settings' switch turns it off again.
        assertTrue(tap("Настройки"));
        assertTrue(tap("Игровой режим"));
        assertFalse(prefs.getBoolean("game", true));
    }

    /** Start asks for notifications first where Android needs it; granted or not, the VPN starts. */
    @Test
    public void startAsksForNotificationsFirst() {
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        assertTrue(tap("Старт"));
        // Nothing starts until the permission answer arrives.
        assertNull(shadowOf(app).getNextStartedService());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", asked.requestedPermissions[0]);
        // A denied answer still lets the start go ahead.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("com.renlavio.app.vpn.RenlaVioService", shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** A dara:// link that reaches the running activity goes to activation. */
    @Test
    public void aLinkOpenedLaterIsActivated() {
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        // c2 is not the accepted prefix, so activation rejects it with the same error as a pasted
        // wrong link.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dara://c2/x")));
        assertEquals("Это не ссылка Dara. Она начинается с dara://", activity.getViewModel().errorMessage.getValue());
    }

    /** A TV gets the tab rail beside the tab, with the connection state under the tabs. */
    @Test
    public void tvShowsTheTabRail() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.leanback", true);
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        // The TV rail is recognised by its orbit text.
        assertTrue(UiTree.texts(root).contains("orbit"));
        assertTrue(tap("Скорость"));
        assertTrue(UiTree.texts(root).contains("Проверить скорость"));
    }

    /** On a wide, short screen the panel beside the hero, and the one beside the speed gauge, take the width left. */
    @Test
    @Config(qualifiers = "w1280dp-h400dp")
    public void aWideShortScreenGivesThePanelsTheWidthLeft() {
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        // The widths are compared exactly, with no tolerance, against the minimum width found
        // above each text.
        assertEquals(400.0f, widthAround("Нажмите «Старт»"), 0.0f);
        assertTrue(tap("Скорость"));
        assertEquals(420.0f, widthAround("Проверить скорость"), 0.0f);
    }

    /** The width that the nearest node given one, around the last node showing the text, is sized to. */
    private float widthAround(String text) {
        // shown ends up as the last node in walk order whose text matches. If none matches, the
        // climb below never runs and NaN is returned.
        LayoutNode shown = null;
        for (LayoutNode node : root.walk()) {
            if (text.equals(UiTree.textOf(node))) shown = node;
        }
        // Climbs from that node toward the root and returns the first SizeElement whose minWidth
        // is set, where NaN means unset.
        for (LayoutNode at = shown; at != null; at = at.parent) {
            for (Modifier element : ModifierChain.elements((Modifier) at.modifier)) {
                if (element instanceof SizeElement && !Float.isNaN(((SizeElement) element).minWidth)) return ((SizeElement) element).minWidth;
            }
        }
        return Float.NaN;
    }
}
