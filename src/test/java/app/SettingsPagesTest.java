/*
 * Drives MainActivity's settings tab under Robolectric and checks each tap against the stored
 * preferences and the view model. Setup stores TestServer's key under "t" so the activity starts
 * logged in, turns "auto" off so nothing connects by itself, takes the Compose tree's root node
 * from the content view and taps the settings tab. Every step then goes through tap, which clicks
 * by visible text and drains the main looper so the recomposed tree and the written preferences
 * exist before any assertion. Teardown ends the activity's lifecycle and closes the server.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.renlavio.app.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.Collections;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The settings tab: its rows open their pages, where a choice is stored; its switches store their preference. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests read this to check what a tap stored, and setup writes the login token through it.
     */
    private final SharedPreferences prefs = new SettingsStore(app).prefs;
    /**
     * The local server the activity talks to; setup stores its getKey value as the login token.
     */
    private final TestServer server = new TestServer().accept("AAcOFRwjKjE4P0ZNVFtiaQ");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private LayoutNode root;

    /** Logged in, no auto-start, on the settings tab. */
    @Before
    public void openSettings() {
        // commit rather than apply, so the token and the auto-start flag are written before the
        // activity is built and reads them.
        prefs.edit().putString("t", SettingsStore.encode(server.getKey())).putBoolean("auto", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first child of the content view hosts the Compose content; its root LayoutNode is
        // what UiTree searches and clicks.
        root = ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).root;
        // Lets the first composition and any posted work finish, so the tab labels exist before
        // the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap("Настройки");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        server.close();
    }

    private void tap(String text) {
        // The text doubles as the failure message, so a label that cannot be found or clicked is
        // named in the report.
        assertTrue(text, UiTree.click(root, text));
        // Runs the recomposition and the main-thread work that the click queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Протокол" opens the protocol list; picking Hysteria is the view model's choice, is saved and is the row's value. */
    @Test
    public void rowOpensItsPageAndTheChoiceIsStored() {
        tap("Протокол");
        assertTrue(UiTree.texts(root).contains("AmneziaWG"));
        tap("Hysteria");
        assertEquals("hy", activity.getViewModel().protocol.getValue());
        assertEquals("hy", prefs.getString("proto", null));
        // Back returns from the protocol page to the settings list before the row is read.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A row's value is the text right after its label in tree order: if "Протокол" is at index
        // i, the value is read at index i + 1.
        assertEquals("Hysteria", UiTree.texts(root).get(UiTree.texts(root).indexOf("Протокол") + 1));
    }

    /** "Подписка" shows the fetched subscription's cards: active, with no end date. */
    @Test
    public void subscriptionRowShowsTheSubscription() throws Exception {
        // The subscription is fetched in the background; await polls until configState holds it
        // before the row is opened.
        LoginScreensTest.await("the subscription", () -> activity.getViewModel().configState.getValue() != null);
        tap("Подписка");
        assertTrue(UiTree.texts(root).containsAll(java.util.Arrays.asList("Активна", "без срока", "Дом")));
    }

    /** An installed app switched on in "Приложения без VPN" is kept under "excluded"; the row counts it. */
    @Test
    public void appSwitchKeepsItOutOfTheVpn() {
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "org.example.game";
        game.activityInfo.name = "org.example.game.Main";
        game.activityInfo.applicationInfo = new ApplicationInfo();
        game.nonLocalizedLabel = "Игра";
        // Registers the fake app as a launcher activity, so the page lists it under its label
        // "Игра".
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), game);
        tap("Приложения без VPN");
        tap("Игра");
        // The stored set holds the package name, not the label that was tapped.
        assertEquals(Collections.singleton("org.example.game"), prefs.getStringSet("excluded", null));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, the text following the row's label is the number of excluded apps, here one.
        assertEquals("1", UiTree.texts(root).get(UiTree.texts(root).indexOf("Приложения без VPN") + 1));
    }

    /** A DNS server picked from the list is kept under "dns"; the subscription's own is kept as blank. */
    @Test
    public void dnsChoiceIsStored() {
        tap("DNS");
        tap("1.1.1.1");
        assertEquals("1.1.1.1", prefs.getString("dns", null));
        // The default entry stores an empty string instead of removing the key, so getString gives
        // "" and not the null default.
        tap(SettingsPages.DNS_DEFAULT);
        assertEquals("", prefs.getString("dns", null));
    }

    /** The switches write the preferences the app reads: "auto" (connect at start) and "direct" (routes around the VPN). */
    @Test
    public void switchesStoreTheirPreference() {
        tap("Подключаться при запуске");
        assertTrue(prefs.getBoolean("auto", false));
        // "direct" starts on: the first tap stores false, the second true again; each getBoolean
        // default is the opposite of the expected value, so a missing key fails the check.
        tap("Прямые маршруты");
        assertFalse(prefs.getBoolean("direct", true));
        tap("Прямые маршруты");
        assertTrue(prefs.getBoolean("direct", false));
    }
}
