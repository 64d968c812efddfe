/*
 * Holds the state of a VPN screen as observable states and starts the background work behind it.
 * The constructor restores a saved subscription config, whether a token is stored, and the
 * protocol choice from preferences. It then launches two init tasks and, when a token exists,
 * starts a refresh with servers. Game mode combines a preference flag, GameRoute settings taken
 * from the config and the set of chosen installed games into gameUiState, which updateGameState
 * rebuilds. refreshPing and resetStats share refreshJob and SpeedTestFlags.pingCancelled to start
 * or stop speed tests.
 */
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
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * ViewModel-уровень работы с vpn.
 */
public final class VpnViewModel extends BaseViewModel {

    // config

    public final ObservableState configState;
    public final ObservableState isRefreshing;

    // vpn

    public final ObservableState status;

    public final ObservableState serverState;

    /**
     * Speed test state; its phase decides whether refreshPing may start a new run.
     */
    public final ObservableState pingStats;

    // UI

    public final ObservableState errorMessage;

    public final ObservableState isLoading;

    /**
     * True when a token was stored at construction; the constructor uses it to decide on a first
     * reconnect.
     */
    public final ObservableState hasToken;
    public final ObservableState selectedRegion;
    /**
     * Saved protocol name, or auto when none is stored.
     */
    public final ObservableState protocol;
    /**
     * Game card state, replaced as a whole by updateGameState.
     */
    public final ObservableState gameUiState;

    public final ObservableState notice;

    // prefs keys

    public final PrefsStore prefs;

    /**
     * Preference keys for the saved config, the chosen protocol, the game mode flag and the
     * selected game ids.
     */
    private static final String C_KEY = "c";
    private static final String PROTOCOL_KEY = "proto";
    private static final String GAME_KEY = "game";
    private static final String GAMES_KEY = "games";

    // game

    public final boolean isLeanback;

    /**
     * Latest speed test job, kept so resetStats can cancel it.
     */
    public Job refreshJob;

    public VpnViewModel(Application application) {
        super(application);
        prefs = new PrefsStore(application, (byte) 29);
        // A missing key gives null, which skips parsing and leaves no saved config.
        String savedJson = PrefsStore.decode(prefs.preferences.getString(C_KEY, null));
        Subscription saved;
        if (savedJson != null) {
            Object parsed;
            // Any Throwable from JSON parsing becomes a Failure, which is then mapped to
            // null. A corrupt saved value therefore behaves like no saved value.
            try {
                parsed = SubscriptionParser.parse(new JSONObject(savedJson));
            } catch (Throwable e) {
                parsed = new Failure(e);
            }
            saved = (Subscription) (parsed instanceof Failure ? null : parsed);
        } else {
            saved = null;
        }
        configState = StateFactory.create(saved);
        hasToken = StateFactory.create(prefs.getToken() != null);
        isLoading = StateFactory.create(false);
        errorMessage = StateFactory.create(null);
        status = StateFactory.create(SubscriptionStatus.None);
        serverState = StateFactory.create(null);
        pingStats = StateFactory.create(new SpeedTestState());
        selectedRegion = StateFactory.create(null);
        gameUiState = StateFactory.create(new GameUiState(false, false, 0, false));
        notice = StateFactory.create(null);
        // On leanback devices updateGameState always reports the game region as unknown.
        isLeanback = application.getPackageManager().hasSystemFeature("android.software.leanback");
        CollectionsKt.listOf(new Game[]{new Game("demo.pubg", "PUBG Mobile"),
                new Game("demo.ff", "Free Fire"),
                new Game("demo.so2", "Standoff 2"),
                new Game("demo.cod", "Call of Duty: Mobile")});
        isRefreshing = StateFactory.create(false);
        protocol = StateFactory.create(prefs.preferences.getString(PROTOCOL_KEY, "auto"));
        // The tasks start last: on the main thread they run at once, up to their first suspension,
        // and must find every state assigned.
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null,
                new InitTask(this, null, (byte) 0), 3);
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null,
                new InitTask(this, null, (byte) 1), 3);
        // An existing token triggers a refresh that includes servers.
        if ((Boolean) hasToken.getValue()) {
            reconnect(true);
        }
    }

    public final void openDeepLink(String deepLink) {
        // A null payload means the link is not in the expected form. The user sees an error and
        // nothing is launched.
        String key = DeepLinks.extractPayload(deepLink);
        if (key == null) {
            errorMessage.updateState(null, "Это не ссылка Dara. Она начинается с dara://");
            return;
        }
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new TextTask(this, key, null, (byte) 0), 3);
    }

    public final void showMessage(String message) {
        // The message appears at once, and then a task is launched with it.
        errorMessage.updateState(null, message);
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new TextTask(this, message, null, (byte) 1), 3);
    }

    public final void setGameMode(boolean enable) {
        // The flag is stored first, so updateGameState, which reads it back, sees the new value.
        prefs.preferences.edit().putBoolean(GAME_KEY, enable).apply();
        Subscription config = (Subscription) configState.getValue();
        GameConfig game = null;
        if (config != null) {
            game = config.game;
        }
        // Route settings come from the config's game entry. The server and region are null when
        // there is no config or no game entry.
        GameRoute.updateGameRoute(application, game != null ? game.server : null, game != null ? game.region : null);
        updateGameState();
        ObservableState protoState = VpnLauncher.protoState;
        // When a protocol is in use and the saved choice is auto, the protocol is chosen again and
        // switched only if it differs. This path returns without the message below.
        if (protoState.getValue() != null) {
            String savedProtocol = prefs.preferences.getString(PROTOCOL_KEY, "auto");
            if (savedProtocol.equals("auto")) {
                String lastProto = (String) protoState.getValue();
                if (lastProto == null) {
                    return;
                }
                String newProto = VpnLauncher.chooseProto(application);
                if (newProto.equals(lastProto)) {
                    return;
                }
                VpnLauncher.switchProto(application, lastProto, newProto);
                return;
            }
        }
        // Otherwise, turning game mode on while connected, with GameRoute not yet in game mode,
        // shows a note that it takes effect on the next connection.
        if (enable && VpnStates.state.getValue() instanceof ConnectedState && !GameRoute.gameMode) {
            showMessage("Game включится при следующем подключении");
        }
    }

    public final void refreshPing(boolean sync) {
        // A run in the Ping, Down or Up phase is still going, so a second call does nothing.
        Set running = SetsKt.setOf(new SpeedTestPhase[]{SpeedTestPhase.Ping, SpeedTestPhase.Down, SpeedTestPhase.Up});
        SpeedTestPhase phase = ((SpeedTestState) pingStats.getValue()).phase;
        if (running.contains(phase)) {
            return;
        }
        // The cancel flag is cleared before launch, so the new run is not stopped by an earlier
        // resetStats.
        SpeedTestFlags.pingCancelled = false;
        refreshJob = CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new SpeedTestTask(this, sync, null), 3);
    }

    public final void resetStats() {
        SpeedTestFlags.pingCancelled = true;
        Job job = refreshJob;
        if (job != null) {
            job.cancel(null);
        }
        // Example: with download 0 and ping 0 the phase becomes Idle. A positive download or ping
        // gives Done. The measured download is passed on to the new state.
        SpeedTestState current = (SpeedTestState) pingStats.getValue();
        double download = current.download;
        // Idle when nothing was measured, Done otherwise
        SpeedTestState resetState = SpeedTestState.copy(current,
                !(download > 0.0) && current.ping <= 0 ? SpeedTestPhase.Idle : SpeedTestPhase.Done,
                0, 0.0, 0.0, download, 46);
        pingStats.updateState(null, resetState);
    }

    public final Set getSelectedGames() {
        SharedPreferences preferences = prefs.preferences;
        Set<String> stringSet;
        // A missing key means no choice was ever stored, so every game GameCatalog reports as
        // available counts as selected. A stored empty set stays an empty choice.
        if (preferences.contains(GAMES_KEY)) {
            stringSet = preferences.getStringSet(GAMES_KEY, SetsKt.emptySet());
        } else {
            stringSet = null;
        }
        if (stringSet == null) {
            Iterable installed = GameCatalog.available(application);
            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installed, 10));
            for (Game game : (Iterable<Game>) installed) {
                ids.add(game.id);
            }
            return CollectionsKt.toSet(ids);
        }
        return stringSet;
    }


    /**
     * Does nothing without a stored token; otherwise the refresh runs in the view model scope.
     */
    public final void reconnect(boolean withServer) {
        String token = prefs.getToken();
        if (token == null) {
            return;
        }
        CoroutineHelpers.launch(CoroutineHelpers.viewModelScope(this), null, new RefreshTask(this, token, withServer, null), 3);
    }

    public final void updateGameState() {
        Iterable installed = GameCatalog.available(application);
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installed, 10));
        for (Game game : (Iterable<Game>) installed) {
            ids.add(game.id);
        }
        Set installedIds = CollectionsKt.toSet(ids);
        // Only games that are both selected and available count toward the size shown.
        LinkedHashSet selectedAvailable = CollectionUtils.intersect((Iterable) getSelectedGames(), (Iterable) installedIds);
        boolean isConnected = VpnStates.state.getValue() instanceof ConnectedState;
        boolean routeActive = false;
        boolean isRegionKnown;
        // Leanback devices always report the region as unknown. Elsewhere it is known when the
        // config has a game entry with a region.
        if (!isLeanback) {
            Subscription config = (Subscription) configState.getValue();
            GameConfig game;
            String region;
            if (config != null && (game = config.game) != null) {
                region = game.region;
            } else {
                region = null;
            }
            isRegionKnown = region != null;
        } else {
            isRegionKnown = false;
        }
        SharedPreferences preferences = prefs.preferences;
        boolean isGameEnabled = preferences.getBoolean(GAME_KEY, false);
        int size = selectedAvailable.size();
        // The route is active only when the flag is on, the VPN is connected, GameRoute is in game
        // mode and at least one selected game is available.
        if (preferences.getBoolean(GAME_KEY, false) && isConnected) {
            if (GameRoute.gameMode && !selectedAvailable.isEmpty()) {
                routeActive = true;
            }
        }
        gameUiState.updateState(null, new GameUiState(isRegionKnown, isGameEnabled, size, routeActive));
    }

    /**
     * Checks run in order, so an expired subscription reports Expired even when its traffic is
     * also used up. NoServers needs both the server list and the regions to be empty.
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
     * Picks a network outside the VPN. Networks without capabilities are dropped, and only those
     * with internet capability and no VPN transport are kept.
     */
    public static final Network findUsableNetwork(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        Network[] allNetworks = connectivityManager.getAllNetworks();
        ArrayList<ValuePair<Network, NetworkCapabilities>> withCapabilities = new ArrayList<>();
        for (Network network : allNetworks) {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            ValuePair<Network, NetworkCapabilities> pair = null;
            if (caps != null) {
                pair = new ValuePair<>(network, caps);
            }
            if (pair != null) {
                withCapabilities.add(pair);
            }
        }
        ArrayList<ValuePair<Network, NetworkCapabilities>> realInternet = new ArrayList<>();
        for (ValuePair<Network, NetworkCapabilities> pair : withCapabilities) {
            NetworkCapabilities caps = pair.second;
            if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                realInternet.add(pair);
            }
        }
        // The first validated candidate wins, then the first candidate of any kind, and otherwise
        // the result is null.
        ValuePair<Network, NetworkCapabilities> validated = null;
        for (ValuePair<Network, NetworkCapabilities> pair : realInternet) {
            if (pair.second.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                validated = pair;
                break;
            }
        }
        if (validated == null) {
            validated = (ValuePair<Network, NetworkCapabilities>) CollectionsKt.firstOrNull(realInternet);
        }
        if (validated != null) {
            return validated.first;
        }
        return null;
    }
}
