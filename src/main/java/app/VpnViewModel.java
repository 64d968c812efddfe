package app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.renlavio.app.vpn.GameRoute;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.Job;

import org.json.JSONObject;

/**
 * ViewModel-уровень работы с vpn.
 */
public final class VpnViewModel extends BaseAppViewModel {

    // config

    public final ObservableState configState;
    public final ObservableState isRefreshing;

    // vpn

    public final ObservableState status;

    public final ObservableState serverState;

    public final ObservableState pingStats;

    // UI

    public final ObservableState errorMessage;

    public final ObservableState isLoading;

    public final ObservableState hasToken;
    public final ObservableState selectedRegion;
    public final ObservableState protocol;
    public final ObservableState gameUiState;

    public final ObservableState notice;

    // prefs keys

    public final PrefsStore prefs;

    private static final String C_KEY = "c";
    private static final String PROTOCOL_KEY = "proto";
    private static final String GAME_KEY = "game";
    private static final String GAMES_KEY = "games";

    // game

    public final boolean isLeanback;

    public Job refreshJob;

    /**
     * A missing, undecodable or unparseable saved subscription ends up as a null config instead of
     * failing construction. hasToken has to be assigned before the startup check below reads it.
     */
    public VpnViewModel(Application application) {
        super(application);
        prefs = new PrefsStore(application, (byte) 29);
        String savedCString = PrefsStore.decode(((SharedPreferences) prefs.preferences).getString(C_KEY, null));
        Subscription c;
        if (savedCString != null) {
            Object parsed;
            // Any Throwable from JSON parsing becomes a FailureResult, which is then mapped to
            // null. A corrupt saved value therefore behaves like no saved value.
            try {
                parsed = SubscriptionParser.parse(new JSONObject(savedCString));
            } catch (Throwable e) {
                parsed = new FailureResult(e);
            }
            c = (Subscription) (parsed instanceof FailureResult ? null : parsed);
        } else {
            c = null;
        }
        configState = PaintStyle.stateOf(c);
        hasToken = PaintStyle.stateOf(prefs.getToken() != null);
        isLoading = PaintStyle.stateOf(false);
        errorMessage = PaintStyle.stateOf(null);
        status = PaintStyle.stateOf(SubscriptionStatus.None);
        serverState = PaintStyle.stateOf(null);
        pingStats = PaintStyle.stateOf(new SpeedTestState());
        selectedRegion = PaintStyle.stateOf(null);
        gameUiState = PaintStyle.stateOf(new GameUiState(false, false, 0, false));
        notice = PaintStyle.stateOf(null);
        isLeanback = application.getPackageManager().hasSystemFeature("android.software.leanback");
        CoroutineHelpers.listOf(new Game[]{new Game("demo.pubg", "PUBG Mobile"),
                new Game("demo.ff", "Free Fire"),
                new Game("demo.so2", "Standoff 2"),
                new Game("demo.cod", "Call of Duty: Mobile")});
        isRefreshing = PaintStyle.stateOf(false);
        // Falls back to "auto" when no protocol has been saved.
        String protoState = ((SharedPreferences) prefs.preferences).getString(PROTOCOL_KEY, "auto");
        protocol = PaintStyle.stateOf(protoState);
        // The tasks start last: on the main thread they run at once, up to their first suspension,
        // and must find every state assigned.
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null,
                new InitTask(this, null, (byte) 0), 3);
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null,
                new InitTask(this, null, (byte) 1), 3);
        // A refresh runs at startup only when a token is stored. reconnect itself also returns
        // without doing anything if the token is null.
        if ((Boolean) hasToken.getValue()) {
            reconnect(true);
        }
    }

    /**
     * A null payload means the link was not recognised. In that case only the error text is set
     * and no task is launched.
     */
    public final void openDeepLink(String deepLink) {
        String key = DeepLinks.extractPayload(deepLink);
        if (key == null) {
            ObservableState errors = errorMessage;
            errors.updateState(null, "Это не ссылка Dara. Она начинается с dara://");
            return;
        }
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new TextTask(this, key, null, (byte) 0), 3);
    }

    /**
     * The error text is set synchronously, before the task for the same message is launched.
     */
    public final void showMessage(String message) {
        errorMessage.updateState(null, message);
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new TextTask(this, message, null, (byte) 1), 3);
    }

    /**
     * The flag is written first because updateGameState reads GAME_KEY back from prefs. apply()
     * updates the in-memory prefs at once, so that read already sees the new value.
     */
    public final void setGameMode(boolean enable) {
        SharedPreferences c = (SharedPreferences) prefs.preferences;
        SharedPreferences.Editor edit = c.edit();
        SharedPreferences.Editor putBoolean = edit.putBoolean(GAME_KEY, enable);
        putBoolean.apply();
        Subscription config = (Subscription) configState.getValue();
        GameConfig c2 = null;
        if (config != null) {
            c2 = config.game;
        }
        // Server and region are null when there is no config or the config has no game section.
        GameRoute.updateGameRoute(application, c2 != null ? c2.server : null, c2 != null ? c2.region : null);
        updateGameState();
        ObservableState protoState = VpnLauncher.protoState;
        // When a protocol is live and the saved choice is "auto", this branch always returns. The
        // protocol is switched only if a fresh choice differs from the current one, and the notice
        // below is skipped.
        if (protoState.getValue() != null) {
            PrefsStore prefs2 = prefs;
            SharedPreferences c3 = (SharedPreferences) prefs2.preferences;
            String protocol = c3.getString(PROTOCOL_KEY, "auto");
            if (protocol.equals("auto")) {
                Application app = this.application;
                String lastProto = (String) protoState.getValue();
                if (lastProto == null) {
                    return;
                }
                String newProto = VpnLauncher.chooseProto(app);
                if (newProto.equals(lastProto)) {
                    return;
                }
                VpnLauncher.switchProto(app, lastProto, newProto);
                return;
            }
        }
        // The notice is shown only when enabling while connected and the game route is not already
        // active.
        if (enable && VpnStates.state.getValue() instanceof ConnectedState && !GameRoute.gameMode) {
            showMessage("Game включится при следующем подключении");
        }
    }

    public final void refreshPing(boolean sync) {
        // Calls made while a test is in its Ping, Down or Up phase are ignored, so only one test
        // runs at a time.
        Set running = Sets.setOf(new SpeedTestPhase[]{SpeedTestPhase.Ping, SpeedTestPhase.Down, SpeedTestPhase.Up});
        SpeedTestPhase state = ((SpeedTestState) pingStats.getValue()).phase;
        boolean contains = running.contains(state);
        if (contains) {
            return;
        }
        // The flag is cleared before launching so the new task does not see a cancel left over
        // from resetStats. The job is kept so resetStats can cancel it.
        SpeedTestFlags.pingCancelled = false;
        refreshJob = CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new SpeedTestTask(this, sync, null), 3);
    }

    public final void resetStats() {
        // The shared flag is set as well as the job being cancelled.
        SpeedTestFlags.pingCancelled = true;
        Job refreshJob2 = refreshJob;
        if (refreshJob2 != null) {
            refreshJob2.cancel(null);
        }
        SpeedTestState value = (SpeedTestState) pingStats.getValue();
        ObservableState pingValue = pingStats;
        // The last download value is carried into the reset state.
        double download = value.download;
        // Idle when nothing was measured, Done otherwise
        SpeedTestState resetState = SpeedTestState.copy(value,
                !(download > 0.0) && value.ping <= 0 ? SpeedTestPhase.Idle : SpeedTestPhase.Done,
                0, 0.0, 0.0, download, 46);
        pingValue.updateState(null, resetState);
    }

    /**
     * A saved empty set is returned as empty. Only an absent key defaults to every available game
     * id.
     */
    public final Set getSelectedGames() {
        PrefsStore prefs2 = prefs;
        SharedPreferences c = (SharedPreferences) prefs2.preferences;
        boolean contains = c.contains(GAMES_KEY);
        Set<String> stringSet;
        if (contains) {
            stringSet = c.getStringSet(GAMES_KEY, EmptyCollections.SET);
        } else {
            stringSet = null;
        }
        if (stringSet == null) {
            Iterable gDemos = GameCatalog.available(application);
            ArrayList list = new ArrayList<>(Iterables.sizeOrDefault(gDemos));
            for (Game demo : (Iterable<Game>) gDemos) {
                list.add(demo.id);
            }
            return CollectionUtils.toSet(list);
        }
        return stringSet;
    }


    public final void reconnect(boolean withServer) {
        String token = prefs.getToken();
        if (token == null) {
            return;
        }
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new RefreshTask(this, token, withServer, null), 3);
    }

    /**
     * Only selected games that are still available are counted. For example, selected {a,b,c} and
     * available {b,c,d} gives size 2.
     */
    public final void updateGameState() {
        Iterable gDemos = GameCatalog.available(application);
        ArrayList list = new ArrayList<>(Iterables.sizeOrDefault(gDemos));
        for (Game demo : (Iterable<Game>) gDemos) {
            list.add(demo.id);
        }
        Set toSet = CollectionUtils.toSet(list);
        LinkedHashSet selectedAvailable = CollectionUtils.intersect((Iterable) getSelectedGames(), (Iterable) toSet);
        boolean isConnected = VpnStates.state.getValue() instanceof ConnectedState;
        ObservableState uiState = gameUiState;
        boolean routeActive = false;
        boolean isRegionKnown;
        // On leanback devices the region is always reported as unknown.
        if (!isLeanback) {
            Subscription c = (Subscription) configState.getValue();
            GameConfig game;
            String region;
            if (c != null && (game = c.game) != null) {
                region = game.region;
            } else {
                region = null;
            }
            isRegionKnown = region != null;
        } else {
            isRegionKnown = false;
        }
        SharedPreferences c2 = (SharedPreferences) prefs.preferences;
        boolean isGameEnabled = c2.getBoolean(GAME_KEY, false);
        int size = selectedAvailable.size();
        // routeActive needs all of these: game mode on, connected, GameRoute active and at least
        // one selected game available.
        if (c2.getBoolean(GAME_KEY, false) && isConnected) {
            if (GameRoute.gameMode && !selectedAvailable.isEmpty()) {
                routeActive = true;
            }
        }
        GameUiState state2 = new GameUiState(isRegionKnown, isGameEnabled, size, routeActive);
        uiState.updateState(null, state2);
    }

    /**
     * The checks run in priority order: expiry beats traffic exhaustion, and traffic exhaustion
     * beats missing servers. NoServers needs both servers and regions to be empty.
     */
    public static final SubscriptionStatus statusOf(Subscription sub) {
        if (sub.isExpired()) {
            return SubscriptionStatus.Expired;
        }
        if (sub.isTrafficOut()) {
            return SubscriptionStatus.GbOut;
        }
        if (sub.getServers().isEmpty() && sub.regions.isEmpty()) {
            return SubscriptionStatus.NoServers;
        }
        return SubscriptionStatus.None;
    }

    /**
     * Prefers the first validated non-VPN network with internet. Otherwise it takes the first
     * non-VPN network with internet, and returns null if there is none. The result is never a
     * network with VPN transport.
     */
    public static final Network findUsableNetwork(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        Network[] allNetworks = connectivityManager.getAllNetworks();
        ArrayList alist = new ArrayList<>();
        for (Network network : allNetworks) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            NetworkPair networkCapabilities = null;
            // Networks whose capabilities come back null are skipped.
            if (caps != null) {
                networkCapabilities = new NetworkPair(network, caps);
            }
            if (networkCapabilities != null) {
                alist.add(networkCapabilities);
            }
        }
        ArrayList realInternet = new ArrayList<>();
        for (Object next2 : alist) {
            NetworkCapabilities caps = (NetworkCapabilities) ((NetworkPair) next2).second;
            // NET_CAPABILITY_INTERNET and not TRANSPORT_VPN
            if (caps.hasCapability(12) && !caps.hasTransport(4)) {
                realInternet.add(next2);
            }
        }
        NetworkPair validated = null;
        for (Object next3 : realInternet) {
            // NET_CAPABILITY_VALIDATED
            if (((NetworkCapabilities) ((NetworkPair) next3).second).hasCapability(16)) {
                validated = (NetworkPair) next3;
                break;
            }
        }
        if (validated == null) {
            validated = (NetworkPair) CollectionUtils.firstOrNull(realInternet);
        }
        if (validated != null) {
            return (Network) validated.first;
        }
        return null;
    }
}
