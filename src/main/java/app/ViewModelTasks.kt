/*
 * Holds the view model's background jobs and the fetch path they share. Each job extends
 * ModelTask, which starts run as a coroutine on the continuation passed in, so a task is just a
 * class with a run body. Activation and refresh both go through fetchSubscription, which fetches
 * on the IO dispatcher, saves the JSON and the time, and hands the result to showSubscription for
 * the config, status, game panel and update offer. InitTask keeps the screen in step with outside
 * changes, and SpeedTestTask drives the speed test state through its phases.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import android.net.VpnService
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A view-model job as kotlinx launches it: invoke(scope, continuation) runs [run] as a coroutine
 * on that continuation. The completion the callers pass is always null.
 */
abstract class ModelTask : Lambda2 {
    abstract suspend fun run()

    /**
     * startCoroutineUninterceptedOrReturn runs run on the caller's thread until its first
     * suspension and returns either the result or COROUTINE_SUSPENDED, the same contract a suspend
     * lambda's invoke keeps.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { run() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** Kind 0: activate the subscription key of a dara:// link. Kind 1: clear [text] from the error line after a while. */
class TextTask(private val vm: VpnViewModel, private val text: String, completion: TaskContinuation?, private val kind: Byte) : ModelTask() {
    override suspend fun run() {
        if (kind.toInt() == 1) {
            // The 4000 ms delay is cancellable, so a job cancelled before then leaves the error
            // line as it is.
            delay(4000)
            vm.errorMessage.updateState(text, null)
            return
        }
        // The loading flag is raised here and cleared in finally, so it drops even when the fetch
        // throws or the job is cancelled.
        vm.isLoading.updateState(null, true)
        vm.errorMessage.updateState(null, null)
        try {
            // A null result means the error is already on the error line, so the token is not
            // saved and the device stays unpaired; finally still clears loading.
            vm.fetchSubscription(text) ?: return
            // The token is stored only after a successful fetch; apply updates the in-memory
            // preferences at once and writes to disk in the background.
            vm.prefs.prefs.edit().putString("t", SettingsStore.encode(text)).apply()
            // hasToken is raised after the token is saved, so anything reacting to it can already
            // read the token from the preferences.
            vm.hasToken.updateState(null, true)
            // The pairing pages promise that the device connects by itself: it does when the VPN
            // consent is already given.
            if (VpnService.prepare(vm.application) == null) VpnLauncher.restart(vm.application)
        } finally {
            vm.isLoading.updateState(null, false)
        }
    }
}

/** Fetches the subscription again; withServer restarts a running VPN when the config changed. */
class RefreshTask(private val vm: VpnViewModel, private val token: String, private val withServer: Boolean, completion: TaskContinuation?) : ModelTask() {
    /**
     * The config shown before the fetch is read first, so the comparison afterwards tells whether
     * this refresh changed it.
     */
    override suspend fun run() {
        val before = vm.configState.value
        vm.isRefreshing.updateState(null, true)
        try {
            val sub = vm.fetchSubscription(token) ?: return
            // Data-class equality compares every field, so any change, even to plan figures only,
            // restarts a running VPN when withServer is set; a null protoState skips the restart.
            if (withServer && sub != before && VpnLauncher.protoState.value != null) VpnLauncher.restart(vm.application)
        } finally {
            vm.isRefreshing.updateState(null, false)
        }
    }
}

/**
 * Kind 0: the game panel follows the connection state. Kind 1: the config follows what this
 * process saves under "c" (the AmneziaWG service refreshes it too).
 */
class InitTask(private val vm: VpnViewModel, completion: TaskContinuation?, private val kind: Byte) : ModelTask() {
    override suspend fun run() {
        // The conflated channel keeps only the latest change, so a burst of events leads to one
        // update, and trySend never suspends, so the listeners can call it from any thread.
        val changes = Channel<Any?>(Channel.CONFLATED)
        if (kind.toInt() == 0) {
            val listener: (Any?) -> Unit = { changes.trySend(it) }
            VpnStates.state.addListener(listener)
            try {
                // The channel is never closed, so this loop ends only with cancellation, and
                // finally then removes the listener.
                for (state in changes) vm.updateGameState()
            } finally {
                VpnStates.state.removeListener(listener)
            }
        } else {
            val prefs = vm.prefs.prefs
            // Only writes to key c are forwarded; the key itself is just a wake-up, since the loop
            // reloads the whole config.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key == "c") changes.trySend(key) }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            try {
                for (key in changes) {
                    // A config that does not load is skipped, and one equal to what is shown is
                    // ignored, so a save made right after this process showed the same
                    // subscription causes no second update.
                    val sub = VpnLauncher.loadConfig(vm.application) ?: continue
                    if (sub != vm.configState.value) vm.showSubscription(sub)
                }
            } finally {
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }
}

/** Ping, download, upload: each phase and the live reading go to pingStats. */
class SpeedTestTask(private val vm: VpnViewModel, private val withoutVpn: Boolean, completion: TaskContinuation?) : ModelTask() {
    override suspend fun run() {
        val stats = vm.pingStats
        val app = vm.application
        // Ping, download and upload run in sequence on the IO dispatcher, and each finished phase
        // is published before the next one starts.
        var state = SpeedTestState(SpeedTestPhase.Ping)
        stats.updateState(null, state)
        // The callback reads the current state each time and changes only live, so a reading never
        // undoes a phase update; it stops writing once pingCancelled is set.
        val live = ProgressCallback { mbps ->
            if (!SpeedTestFlags.pingCancelled) stats.updateState(null, (stats.value as SpeedTestState).copy(live = mbps))
        }
        try {
            val ping = withContext(Dispatchers.IO) { measurePing(app, withoutVpn) }
            state = state.copy(phase = SpeedTestPhase.Down, ping = ping)
            stats.updateState(null, state)
            val down = withContext(Dispatchers.IO, block(SuspendTask(app, withoutVpn, live, null))) as Double
            // live goes back to zero between download and upload, so the upload reading starts
            // from nothing.
            state = state.copy(phase = SpeedTestPhase.Up, live = 0.0, download = down)
            stats.updateState(null, state)
            val up = withContext(Dispatchers.IO, block(SuspendTask(withoutVpn, app, live, null))) as Double
            // The finished state shows the upload figure as the live value too.
            stats.updateState(null, state.copy(phase = SpeedTestPhase.Done, live = up, upload = up))
        } catch (e: IOException) {
            // A test stopped by resetStats keeps the state resetStats left.
            currentCoroutineContext().ensureActive()
            // An IOException in any phase ends the test as Done with its message, keeping the
            // figures of the phases that finished; a null message gets a fixed fallback, and other
            // exceptions propagate.
            stats.updateState(null, state.copy(phase = SpeedTestPhase.Done, message = e.message ?: "Нет связи"))
        }
    }
}

/**
 * Casts a task to a suspend block with a receiver, which works because the task's invoke takes the
 * scope and the continuation as its two arguments.
 */
@Suppress("UNCHECKED_CAST")
private fun block(task: Lambda2) = task as suspend CoroutineScope.() -> Any?

/** The shortest of three round trips to the speed test server, in ms. */
private fun measurePing(context: Context, withoutVpn: Boolean): Int {
    // Without the VPN, connections open on the network findUsableNetwork returns; a null network
    // falls back to url.openConnection, the same as when withoutVpn is false.
    val network = if (withoutVpn) VpnViewModel.findUsableNetwork(context) else null
    // The base address comes from a system property when one is set.
    val url = URL(System.getProperty("dara.updates", "https://speed.cloudflare.com") + "/__down?bytes=0")
    var best = Long.MAX_VALUE
    // Each of the three runs opens a new connection and is timed from before the request until the
    // body is fully read; a failure in any run throws out of the loop.
    repeat(3) {
        val http = (network?.openConnection(url) ?: url.openConnection()) as HttpURLConnection
        http.connectTimeout = 8000
        http.readTimeout = 10000
        http.setRequestProperty("User-Agent", "Dara")
        val start = System.nanoTime()
        try {
            http.inputStream.use { it.readBytes() }
        } finally {
            http.disconnect()
        }
        // The nanoTime difference becomes whole milliseconds by integer division: 23,600,000 ns
        // gives 23.
        best = minOf(best, (System.nanoTime() - start) / 1_000_000)
    }
    // A best time under one millisecond is reported as 1, so the ping never shows as 0.
    return best.toInt().coerceAtLeast(1)
}

/**
 * Fetches the subscription of [token] past our own VPN and keeps it ("c", "ca") and shows it. A
 * server error goes to errorMessage and gives null.
 */
internal suspend fun VpnViewModel.fetchSubscription(token: String): Subscription? {
    // The fetch runs on the IO dispatcher, and cancellation is rethrown so a cancelled job is not
    // reported as a server error.
    val fetched = try {
        withContext(Dispatchers.IO, block(SubscriptionRequest(application, token, null)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A reply that does not decrypt or parse is the server's fault as well.
        errorMessage.updateState(null, when (e) {
            is TaskError -> e.message
            is IOException -> "Нет связи с сервером"
            else -> "Сервер прислал неверные данные"
        })
        return null
    } as ValuePair<*, *>
    // The raw JSON and the fetch time are saved before the subscription is shown, so a later start
    // can load what the screen shows.
    prefs.saveConfig(fetched.second as String)
    prefs.saveTime(System.currentTimeMillis())
    val sub = fetched.first as Subscription
    showSubscription(sub)
    return sub
}

/** The config, its status, the game panel and an offered update. */
internal fun VpnViewModel.showSubscription(sub: Subscription) {
    // Config first, then the status derived from it, then the game panel, so each later step sees
    // the new config.
    configState.updateState(null, sub)
    status.updateState(null, VpnViewModel.statusOf(sub))
    updateGameState()
    val update = sub.update
    // An offer equal to the one held is left alone, so a download in progress keeps its progress
    // across refreshes; a different update replaces it with a fresh, not started state, and a
    // subscription without an update leaves the current offer in place.
    if (update != null && (serverState.value as DownloadState?)?.info != update) {
        serverState.updateState(null, DownloadState(update, null))
    }
}
