package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import com.renlavio.app.ui.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

/** MainActivity with a stored token: auto-start, the VPN tab, its Start button and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = new SettingsStore(app).prefs;
    private final TestServer server = new TestServer();
    private LayoutNode root;

    private MainActivity activity;

    /** A token (one the local server refuses: the stored config stays), the notification permission and the VPN consent are given. */
    @Before
    public void storeToken() {
        prefs.edit().putString("t", SettingsStore.encode("token")).commit();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowVpnService.setPrepareResult(null);
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).root;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean tap(String text) {
        boolean tapped = UiTree.click(root, text);
        shadowOf(Looper.getMainLooper()).idle();
        return tapped;
    }

    @org.junit.After
    public void stopServer() {
        server.close();
    }

    @Test
    public void launchStartsTheVpnUnlessAutoStartIsOff() {
        launch();
        assertEquals("com.renlavio.app.vpn.RenlaVioService", shadowOf(app).getNextStartedService().getComponent().getClassName());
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
        ShadowVpnService.setPrepareResult(consent);
        prefs.edit().putBoolean("auto", false).commit();
        launch();
        assertTrue(tap("Старт"));
        assertEquals(consent, shadowOf(activity).getNextStartedActivityForResult().intent);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tappingTheErrorBannerDismissesIt() {
        prefs.edit().putBoolean("auto", false).commit();
        launch();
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
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UiTree.texts(root).contains("Протокол"));
    }

    @Test
    public void tabsSwitch() {
        launch();
        assertTrue(tap("Скорость"));
        assertFalse(UiTree.texts(root).contains("Нажмите «Старт»"));
        assertTrue(tap("VPN"));
        assertTrue(UiTree.texts(root).contains("Нажмите «Старт»"));
    }
}
