/*
 * Builds VpnViewModel directly on the Robolectric application and runs the jobs its screens start:
 * the refresh at start, following a saved config, game mode, error and timed messages, and the
 * update download. TestServer answers the requests, counts them, and can offer an update with a
 * checksum that the test chooses. LoginScreensTest.await polls until a job's result appears in the
 * view model's state. Teardown clears VpnLauncher.protoState, which one test sets to mark a
 * protocol as running, so later tests start with none.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.LoginScreensTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The view model's jobs as the screens start them, against the local server (TestServer). */
@RunWith(RobolectricTestRunner.class)
public class VpnViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestServer server = new TestServer().accept("AAcOFRwjKjE4P0ZNVFtiaQ");
    private final String key = server.getKey();

    @After
    public void stop() {
        VpnLauncher.protoState.set(null, null);
        server.close();
    }

    @Test
    public void aStoredKeyRefreshesTheConfigAtStart() throws Exception {
        // apply is enough: the new value is already in memory when the view model is created on
        // the next lines.
        new SettingsStore(app).prefs.edit().putString("t", SettingsStore.encode(key)).apply();
        // Marks a protocol as running, so the refreshed config must restart the service.
        VpnLauncher.protoState.set(null, "awg");
        VpnViewModel vm = new VpnViewModel(app);
        assertEquals(true, vm.hasToken.getValue());
        // Waits for a config and for isRefreshing to drop back to false, so the request count
        // below is final.
        await("the refresh", () -> vm.configState.getValue() != null && Boolean.FALSE.equals(vm.isRefreshing.getValue()));
        assertEquals(1, server.getRequests());
        assertEquals(SubscriptionStatus.None, vm.status.getValue());
        // The running VPN restarts on the new config.
        assertNotNull(shadowOf(app).getNextStartedService());
        // "Обновить подписку" fetches it again.
        new ToggleConnectionAction(false, false, vm, null, (byte) 2).invoke();
        await("the second fetch", () -> server.getRequests() == 2 && Boolean.FALSE.equals(vm.isRefreshing.getValue()));
    }

    /** A subscription that this process saves (the AmneziaWG service refreshes it too) is shown. */
    @Test
    public void theShownConfigFollowsTheSavedOne() {
        VpnViewModel vm = new VpnViewModel(app);
        // Saved through the store, not fetched by the view model; idling lets the change reach
        // configState on the main thread.
        vm.prefs.saveConfig("{\"name\":\"Дача\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Дача", ((Subscription) vm.configState.getValue()).name);
    }

    /** Installs a game of the catalog. */
    static void installGame(Application app) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.tencent.ig";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.tencent.ig";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    @Test
    public void gameModeCountsTheChosenGamesThatAreInstalled() {
        installGame(app);
        VpnViewModel vm = new VpnViewModel(app);
        // With no choice stored, the installed catalog game is already in the selection.
        assertEquals(Collections.singleton("com.tencent.ig"), vm.getSelectedGames());
        vm.setGameMode(true);
        GameUiState state = (GameUiState) vm.gameUiState.getValue();
        assertTrue(state.gameEnabled);
        assertEquals(1, state.selectedCount);
        // Enabled with one game counted, yet gameModeActive stays false.
        assertFalse(state.gameModeActive);
    }

    @Test
    public void aServerErrorReachesTheErrorMessage() throws Exception {
        VpnViewModel vm = new VpnViewModel(app);
        // A key that the server does not know: the error also drops the token, so hasToken is
        // false and getToken gives null.
        vm.openDeepLink("dara://c1/AAAAAAAAAAAAAAAAAAAAAA");
        await("the error", () -> vm.errorMessage.getValue() != null);
        assertEquals("Ключ не найден", vm.errorMessage.getValue());
        assertEquals(false, vm.hasToken.getValue());
        assertNull(vm.prefs.getToken());
        // With no server to reach, it says so.
        String local = System.getProperty("dara.updates");
        System.setProperty("dara.updates", "http://127.0.0.1:1");
        // Cleared first, so the await below waits for the new message and not the old one.
        vm.errorMessage.updateState(null, null);
        vm.openDeepLink("dara://c1/" + key);
        await("no connection", () -> vm.errorMessage.getValue() != null);
        assertEquals("Нет связи с сервером", vm.errorMessage.getValue());
        System.setProperty("dara.updates", local);
    }

    @Test
    public void aMessageIsClearedLater() {
        VpnViewModel vm = new VpnViewModel(app);
        vm.showMessage("Game включится при следующем подключении");
        assertEquals("Game включится при следующем подключении", vm.errorMessage.getValue());
        // Moves the main looper's clock five seconds ahead; the message must be gone by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(vm.errorMessage.getValue());
    }

    @Test
    public void theOfferedUpdateIsDownloadedOrPutAway() throws Exception {
        // The offer carries the APK's real checksum, so the download passes verification.
        server.offerUpdate(server.getApkSha256());
        VpnViewModel vm = new VpnViewModel(app);
        vm.openDeepLink("dara://c1/" + key);
        await("the update offer", () -> vm.serverState.getValue() != null);
        new UpdateCardAction(vm, (byte) 9).invoke();
        // This action puts the offer away: serverState becomes null.
        assertNull(vm.serverState.getValue());
        // Reconnecting fetches the config again, which brings back the offer.
        vm.reconnect(false);
        await("the offer again", () -> vm.serverState.getValue() != null);
        List<Float> seen = new ArrayList<>();
        // Collects every progress value from here on; one strictly between 0 and 1 shows that
        // partial progress was reported.
        vm.serverState.addListener(state -> seen.add(((DownloadState) state).progress));
        new UpdateCardAction(vm, (byte) 8).invoke();
        await("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1.0f, ((DownloadState) vm.serverState.getValue()).progress, 0f);
        assertTrue(seen.stream().anyMatch(p -> p != null && p > 0f && p < 1f));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the file cached under updates/, not a file path.
        assertEquals("content://com.renlavio.app.files/updates/dara-1.3.2.apk", install.getData().toString());
    }

    @Test
    public void aMandatoryUpdateCannotBePutAway() throws Exception {
        server.offerUpdate(server.getApkSha256());
        // Makes the offer mandatory in the config that the server will send, before the view model
        // fetches it.
        server.getConfig().getJSONObject("update").put("mandatory", true);
        VpnViewModel vm = new VpnViewModel(app);
        vm.openDeepLink("dara://c1/" + key);
        await("the update offer", () -> vm.serverState.getValue() != null);
        new UpdateCardAction(vm, (byte) 9).invoke();
        // The same action that put the normal offer away leaves a mandatory one in place.
        assertNotNull(vm.serverState.getValue());
    }

    @Test
    public void aCorruptedUpdateIsRefused() throws Exception {
        // A checksum that the served file does not have, so verification must fail.
        server.offerUpdate("0".repeat(64));
        VpnViewModel vm = new VpnViewModel(app);
        vm.openDeepLink("dara://c1/" + key);
        await("the update offer", () -> vm.serverState.getValue() != null);
        new UpdateCardAction(vm, (byte) 8).invoke();
        await("the refusal", () -> ((DownloadState) vm.serverState.getValue()).message != null);
        DownloadState state = (DownloadState) vm.serverState.getValue();
        assertNull(state.progress);
        assertEquals("Файл обновления повреждён, попробуйте ещё раз", state.message);
        // The refused file is deleted from the cache, and no installer is started.
        assertFalse(new File(app.getCacheDir(), "updates/dara-1.3.2.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
