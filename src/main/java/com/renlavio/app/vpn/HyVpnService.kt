/*
 * Runs the VPN: it reads the stored subscription, builds a core configuration string with
 * buildSingboxConfig and starts it in a libbox CommandServer. The service also implements the
 * PlatformInterface callbacks the core calls to open the tun device, protect sockets, watch the
 * default network and list interfaces. A CommandClient opened in watch turns the "auto" group into
 * PeerStatus entries, marks the connection as up and records liveness in lastAlive and deadSince.
 * The health thread from heal reads those stamps every 15 s, fetches the subscription again and
 * hot-reloads the core or tries the fallback path. stop tears the service down and then kills the
 * process.
 */
package com.renlavio.app.vpn

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import app.ApiCompat
import app.BlockingRunner
import app.ConnectedState
import app.ErrorState
import app.InterfaceCallback
import app.VpnStateBroadcast
import app.NotificationAction
import app.NotificationBuilder
import app.PeerStatus
import app.ReconnectingState
import app.RouteUtils
import app.SettingsStore
import app.StoppedState
import app.SubscriptionParser
import app.SubscriptionRequest
import app.TrafficStats
import app.VpnLauncher
import app.VpnStates
import app.buildSingboxConfig
import com.renlavio.app.R
import com.renlavio.app.ui.MainActivity
import io.nekohasekai.libbox.BridgeOptions
import io.nekohasekai.libbox.BridgeSession
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.CommandClientOptions
import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.ConnectionOwner
import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.LocalDNSTransport
import io.nekohasekai.libbox.LogIterator
import io.nekohasekai.libbox.NeighborUpdateListener
import io.nekohasekai.libbox.NetworkInterfaceIterator
import io.nekohasekai.libbox.OutboundGroupItem
import io.nekohasekai.libbox.OutboundGroupItemIterator
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.OverrideOptions
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.PlatformUser
import io.nekohasekai.libbox.ShellSession
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.libbox.StringIterator
import io.nekohasekai.libbox.SystemProxyStatus
import io.nekohasekai.libbox.TunOptions
import io.nekohasekai.libbox.WIFIState
import java.net.InetAddress
import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class HyVpnService : VpnService(), PlatformInterface, CommandServerHandler {

    /**
     * Non-null only between a successful core start and stop; the health loop runs while it is
     * set, and onDestroy uses it to decide whether stop is still needed.
     */
    private var server: CommandServer? = null
    private var client: CommandClient? = null
    /**
     * Descriptor returned by establish; the core gets only its raw fd number, and stop closes this
     * object.
     */
    private var tun: ParcelFileDescriptor? = null
    /**
     * Last configuration given to the core; healTick compares a freshly built one against it and
     * skips the reload when they are equal.
     */
    private var box: String? = null
    /**
     * Set by startDefaultInterfaceMonitor and cleared by both closeDefaultInterfaceMonitor and
     * stop, so whichever runs first unregisters it and the other finds null.
     */
    private var netCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Status poll thread, which doubles as the "already started" flag checked at the top of start
     * and cleared in stop.
     */
    private var bus: Thread? = null
    /**
     * Kept from start so every hot reload in healTick passes the same excluded-app list to the
     * core.
     */
    private var overrideOptions: OverrideOptions? = null

    /** Тег исходящего в ядре → имя сервера для показа. */
    private val names = LinkedHashMap<String, String>()

    /** Последний тик, когда у прокси был пинг (были живые тоннели). */
    @Volatile private var lastAlive = 0L

    /** Когда у прокси впервые пропали ВСЕ соединения (0 — сейчас живые). */
    @Volatile private var deadSince = 0L

    /** Поток здоровья: следит за живостью и обновляет подписку. */
    private var healer: Thread? = null

    /** Когда мы последний раз обновляли подписку и пересобирали путь. */
    @Volatile private var lastRefresh = 0L

    /** Когда вообще стартовали (нужно время на разгон тоннеля). */
    private var startedAt = 0L

    /**
     * Any action other than stop or handoff starts the VPN, including the null intent the system
     * delivers when it recreates a sticky service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_STOP -> {
                stop()
                return START_NOT_STICKY
            }
            // Тихая остановка: состояние «остановлено» не выставляем.
            ACTION_HANDOFF -> {
                stop(true)
                return START_NOT_STICKY
            }
        }
        start()
        return START_STICKY
    }

    private fun start() {
        // A running poll thread means start has already run; it is set here on the main thread,
        // before the core starts in the background, so a quick second start is ignored.
        if (bus != null) return
        // Clears shared state from any earlier session and shows "reconnecting" until the status
        // handler sees a path answer.
        VpnStates.reset()
        VpnStates.state.set(null, ReconnectingState)
        VpnLauncher.protoState.set(null, "hy")
        // Clearing deadSince keeps a stamp from a previous run from triggering the fallback branch
        // in healTick.
        deadSince = 0L
        // Фоновый опрос раз в полсекунды, пока поток не прервут.
        val t = Thread {
            try {
                while (true) {
                    VpnStateBroadcast.update(this, false)
                    Thread.sleep(500)
                }
            } catch (e: InterruptedException) {
                // поток остановлен
            }
        }
        t.isDaemon = true
        t.start()
        bus = t
        // The notification is posted on the calling thread before the slower subscription work,
        // and it is replaced later once a path connects.
        foreground("Подключаюсь…")
        // Разбор подписки и запуск ядра — в фоне.
        Thread {
            try {
                val store = SettingsStore(this)
                // A missing or undecodable "c" preference becomes an exception, which the catch
                // below turns into an ErrorState through fail.
                val json = SettingsStore.decode(store.prefs.getString("c", null))
                    ?: throw IllegalStateException("Нет подписки")
                val sub = SubscriptionParser.parse(JSONObject(json))
                // With no servers, the core is never started: server stays null, so neither the
                // status client nor the health thread exists, and the thread ends quietly if the
                // fallback launched.
                if (sub.servers.isEmpty()) {
                    if (!VpnLauncher.tryFallback(this, "hy"))
                        throw IllegalStateException("В подписке нет серверов")
                    return@Thread
                }
                // Keys are "s" plus the subscription tag, the same form writeGroups looks up by
                // group item tag to show a readable name.
                sub.servers.forEach { names["s" + it.tag] = it.name }
                val srv = CommandServer(this, this)
                srv.start()
                // Assigned before the core starts so that stop, run from a failure in the next
                // lines, can still close the server.
                server = srv
                val options = OverrideOptions()
                options.setExcludePackage(StringList(store.excludedApps().toList()))
                overrideOptions = options
                val config = buildSingboxConfig(sub, store)
                box = config
                srv.startOrReloadService(config, options)
                // lastAlive = now keeps the first health tick from judging the link dead.
                // lastRefresh = 0 makes now - lastRefresh exceed REFRESH_EVERY, so the first tick,
                // about 15 s in, always fetches the subscription when a token exists.
                val now = System.currentTimeMillis()
                startedAt = now
                lastAlive = now
                lastRefresh = 0L
                // watch must come after startOrReloadService, and the status client must come
                // before the health thread, because heal's loop relies on server being set.
                watch()
                heal()
            } catch (e: Exception) {
                fail(e.message ?: "Не удалось запустить VPN")
            }
        }.start()
    }

    /** Поток здоровья: раз в 15 с проверяет живость, пока сервер запущен. */
    private fun heal() {
        // The thread sleeps before each tick, so the first check comes 15 s after start, and it
        // rechecks server only after each tick.
        val t = Thread {
            while (server != null) {
                try {
                    Thread.sleep(15_000)
                    healTick()
                } catch (e: InterruptedException) {
                    // stop interrupts this thread; the interrupt lands in sleep or in the blocking
                    // fetch and ends the loop.
                    break
                } catch (e: Exception) {
                    // Any other failure, such as a network error during the fetch, is only logged.
                    // Because lastRefresh was already updated, the next attempt waits a full
                    // interval.
                    Log.w(TAG, "обновление подписки: ${e.message}")
                }
            }
        }
        t.isDaemon = true
        t.start()
        healer = t
    }

    /** Сбрасывает метки, чтобы следующий тик здоровья сразу обновил подписку. */
    private fun refreshSoon() {
        // With lastRefresh at 0, the interval test always passes. With lastAlive at 0, alivePing
        // is false, so once the grace time is over the shorter RETRY_DEAD interval applies.
        lastRefresh = 0L
        lastAlive = 0L
    }

    /**
     * Тик потока здоровья: проверяем живость и при необходимости тянем
     * свежую подписку, собираем новый конфиг и горячо перезагружаем ядро.
     */
    private fun healTick() {
        // Runs only on the health thread. It reads the timestamps written by the status client
        // thread, which is why those fields are volatile.
        val now = System.currentTimeMillis()

        // Всё давно мертво, а свежая подписка не помогла — пробуем запасной путь.
        if (deadSince > 0L && now - deadSince > DEAD_SWITCH && lastRefresh > deadSince) {
            // Fallback needs two conditions: everything has been dead longer than DEAD_SWITCH, and
            // a refresh has happened since then. Example: deadSince 100 s, refresh at 130 s, tick
            // at 235 s gives 135 s > 120 s, so tryFallback runs. If it returns false, the normal
            // refresh logic continues.
            if (VpnLauncher.tryFallback(this, "hy")) return
        }

        // Живы ли мы? Свежий пинг был недавно → да. Первые ~20 с после
        // старта мёртвыми не считаемся.
        val alivePing = now - lastAlive <= DEAD_AFTER
        // Example: started 18 s ago with no ping, so inGrace is true and dead stays false. At 25 s
        // with lastAlive more than 45 s old, dead becomes true.
        val inGrace = now - startedAt <= 20_000L
        val dead = !alivePing && !inGrace

        // Если живы — обновляем подписку редко (1 раз/час). Если умерли —
        // тянем свежий ключ не чаще раза в минуту.
        val interval = if (dead) RETRY_DEAD else REFRESH_EVERY
        // Example: dead and last refresh 40 s ago, so the tick returns; 70 s ago exceeds the 60 s
        // RETRY_DEAD, so the fetch goes ahead.
        if (now - lastRefresh < interval) return
        // Stamped before the fetch, so a failed or token-less attempt still counts and throttles
        // the next one.
        lastRefresh = now

        val store = SettingsStore(this)
        val key = store.getToken() ?: return
        // Blocks this health thread until the request finishes on the IO dispatcher. The pair
        // holds the parsed subscription first and the raw config to persist second.
        val result = BlockingRunner.runOn(Dispatchers.IO,
            SubscriptionRequest(this, key, null))
        val sub = result.first

        // Сохраняем полученный конфиг и время обновления.
        store.saveConfig(result.second)
        // Saved even when the new subscription has no servers; only the reload below is skipped in
        // that case.
        store.saveTime(now)
        if (sub.servers.isEmpty()) return
        val config = buildSingboxConfig(sub, store)
        if (config == box) return // путь не сменился — перезагружать незачем

        // The status client thread reads the names; it sees the old map or the whole new one.
        synchronized(names) {
            // Cleared and refilled under the same lock writeGroups takes, so a reader never sees a
            // half-built map.
            names.clear()
            sub.servers.forEach { names["s" + it.tag] = it.name }
        }
        box = config
        // Gives the new configuration a fresh DEAD_AFTER window before the next tick can call it
        // dead.
        lastAlive = now
        // Ещё подключаемся — отсчёт разгона начинаем заново.
        if (VpnStates.state.value is ReconnectingState) {
            startedAt = now
        }
        // Hot-reloads the running core in place; the tun device and the status client stay as they
        // are.
        server?.startOrReloadService(config, overrideOptions)
    }

    /**
     * quiet keeps the state already set by the caller, such as fail's ErrorState or a handoff,
     * instead of overwriting it with StoppedState.
     */
    private fun stop(quiet: Boolean = false) {
        // Clears the shared protocol marker only while it still holds "hy", leaving any other
        // value alone.
        if (VpnLauncher.protoState.value == "hy") VpnLauncher.protoState.post(null)
        // The health thread goes first so that no tick starts a reload while the server is being
        // closed.
        healer?.interrupt(); healer = null
        // Each teardown step is wrapped in runCatching, so one failing close does not skip the
        // rest. The client disconnects before the server it talks to is closed.
        runCatching { client?.disconnect() }; client = null
        runCatching { server?.closeService() }
        runCatching { server?.close() }; server = null
        runCatching { tun?.close() }; tun = null
        netCallback?.let {
            runCatching { getSystemService(ConnectivityManager::class.java)!!.unregisterNetworkCallback(it) }
        }
        netCallback = null
        if (!quiet) {
            VpnStates.state.set(null, StoppedState)
            VpnStates.selected.post(null)
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        // Nulling bus lets a later start run again, and the final update(this, true) broadcasts
        // the stopped state once more after the poll loop ends.
        bus?.interrupt(); bus = null
        VpnStateBroadcast.update(this, true)
        stopSelf()
        // stopSelf не убивает процесс — через полсекунды завершаем его принудительно.
        Handler(Looper.getMainLooper()).postDelayed({
            android.os.Process.killProcess(android.os.Process.myPid())
        }, 500)
    }

    override fun onDestroy() {
        // stop sets server to null, so a destroy that follows an explicit stop does not tear down
        // twice.
        if (server != null) stop()
        super.onDestroy()
    }

    /**
     * Called when the system revokes the VPN, for example when the user turns it off or another
     * VPN takes over.
     */
    override fun onRevoke() = stop()

    // ───── CommandServerHandler ─────

    override fun serviceStop() = stop()
    /**
     * The core's reload, proxy and debug hooks are accepted and ignored; only serviceStop has an
     * effect.
     */
    override fun serviceReload() {}
    override fun getSystemProxyStatus(): SystemProxyStatus = SystemProxyStatus()
    override fun setSystemProxyEnabled(enabled: Boolean) {}
    override fun writeDebugMessage(message: String?) {}

    // ───── PlatformInterface ─────

    override fun autoDetectInterfaceControl(fd: Int) {
        // protect excludes the core's own socket from the tunnel so its traffic to the servers
        // does not loop back into the VPN; a refusal is thrown to the core as an
        // IllegalStateException.
        if (!protect(fd)) error("protect failed")
    }

    /** Сеть до серверов — без нашего же VPN. */
    fun directNetwork(): Network? {
        // Keeps only non-VPN networks with internet access and prefers a validated one; otherwise
        // it returns the first match, or null when none remain.
        val cm = getSystemService(ConnectivityManager::class.java)!!
        return cm.allNetworks
            .mapNotNull { net -> cm.getNetworkCapabilities(net)?.let { net to it } }
            .filter { (_, caps) -> caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) }
            .let { nets -> nets.firstOrNull { it.second.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
                ?: nets.firstOrNull() }
            ?.first
    }

    override fun openTun(options: TunOptions): Int {
        // prepare returns an intent while the user has not yet granted VPN consent; error throws,
        // so the tun device is never opened.
        if (prepare(this) != null) { error("Нет разрешения на VPN"); return 0 }
        val builder = Builder()
            .setSession("Example Tunnel")
            .setMtu(options.getMTU())

        val inet4 = options.getInet4Address()
        while (inet4.hasNext()) {
            inet4.next().let { builder.addAddress(it.address(), it.prefix()) }
        }

        // DNS servers, routes and per-app rules are applied only when the core asks for
        // auto-routing; otherwise only the addresses and MTU are set.
        if (options.getAutoRoute()) {
            val dns = options.getDNSServerAddress()
            while (dns.hasNext()) builder.addDnsServer(dns.next())

            // API 33+ умеет excludeRoute: полный маршрут плюс исключения ядра.
            // Иначе — диапазоны ядра или маршрут по умолчанию.
            val exclude = options.getInet4RouteExcludeAddress()
            val excPrefixes = RouteUtils.collectPrefixes(exclude)
            if (Build.VERSION.SDK_INT >= 33 && excPrefixes.isNotEmpty()) {
                builder.addRoute("0.0.0.0", 0)
                for (p in excPrefixes) {
                    builder.excludeRoute(IpPrefix(
                        InetAddress.getByName(p.address()), p.prefix()))
                }
            } else {
                val routes = options.getInet4RouteRange()
                val rangePrefixes = RouteUtils.collectPrefixes(routes)
                if (rangePrefixes.isNotEmpty()) {
                    rangePrefixes.forEach { builder.addRoute(it.address(), it.prefix()) }
                } else {
                    // With no ranges from the core, all IPv4 traffic goes through the tunnel.
                    builder.addRoute("0.0.0.0", 0)
                }
            }

            // Разрешённые и исключённые приложения.
            RouteUtils.collectStrings(options.getIncludePackage()).forEach {
                // Package names that the builder rejects, such as apps that are not installed, are
                // skipped one by one instead of aborting openTun. Android also rejects disallowed
                // apps once any app is allowed, and those calls are dropped here too.
                runCatching { builder.addAllowedApplication(it) }
            }
            RouteUtils.collectStrings(options.getExcludePackage()).forEach {
                runCatching { builder.addDisallowedApplication(it) }
            }
        }

        if (options.isHTTPProxyEnabled() && Build.VERSION.SDK_INT >= 29) {
            builder.setHttpProxy(ProxyInfo.buildDirectProxy(
                options.getHTTPProxyServer(), options.getHTTPProxyServerPort()))
        }
        // API 29+: помечаем VPN как нелимитный.
        if (Build.VERSION.SDK_INT >= 29) builder.setMetered(false)

        // establish returns null when the VPN is not prepared or was revoked, so that case is
        // reported as an error.
        val pfd = builder.establish()
        if (pfd == null) { error("Android не дал открыть VPN"); return 0 }
        tun = pfd
        return pfd.fd
    }

    override fun findConnectionOwner(
        ipProtocol: Int, sourceAddress: String?, sourcePort: Int,
        destinationAddress: String?, destinationPort: Int,
    ): ConnectionOwner = throw IllegalStateException("not supported")

    /**
     * Watches the best non-VPN, unrestricted internet network and forwards changes to the core
     * through InterfaceCallback on the main thread. API 31+ uses best-matching registration; older
     * versions fall back to requestNetwork.
     */
    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        val cm = getSystemService(ConnectivityManager::class.java)!!
        val cb = InterfaceCallback(listener, cm)
        netCallback = cb
        val req = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()
        val handler = Handler(Looper.getMainLooper())
        if (Build.VERSION.SDK_INT >= 31) cm.registerBestMatchingNetworkCallback(req, cb, handler)
        else cm.requestNetwork(req, cb, handler)
    }

    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        netCallback?.let {
            runCatching { getSystemService(ConnectivityManager::class.java)!!.unregisterNetworkCallback(it) }
        }
        netCallback = null
    }

    override fun getInterfaces(): NetworkInterfaceIterator {
        // A null enumeration is treated as no interfaces.
        val list = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        val mapped = list.mapNotNull { iface ->
            runCatching {
                io.nekohasekai.libbox.NetworkInterface().apply {
                    name = iface.name
                    index = iface.index
                    mtu = iface.mtu
                    addresses = StringList(iface.interfaceAddresses.map {
                        "${it.address.hostAddress?.substringBefore('%')}/${it.networkPrefixLength}"
                    })
                    // Flag bits are combined with or; for example, an interface that is up and
                    // supports multicast gets 1 | 32 = 33.
                    var flags = 0
                    if (iface.isUp) flags = flags or 1
                    if (iface.isLoopback) flags = flags or 8
                    if (iface.isPointToPoint) flags = flags or 16
                    if (iface.supportsMulticast()) flags = flags or 32
                    setFlags(flags)
                }
            }.getOrNull()
        }
        return InterfaceList(mapped)
    }

    override fun underNetworkExtension(): Boolean = false
    override fun includeAllNetworks(): Boolean = false
    override fun readWIFIState(): WIFIState? = null
    override fun clearDNSCache() {}
    override fun sendNotification(notification: io.nekohasekai.libbox.Notification?) {}
    override fun startNeighborMonitor(listener: NeighborUpdateListener?) {}
    override fun registerMyInterface(name: String?) {}
    override fun closeNeighborMonitor(listener: NeighborUpdateListener?) {}
    override fun localDNSTransport(): LocalDNSTransport? = null
    override fun usePlatformAutoDetectInterfaceControl(): Boolean = true
    override fun usePlatformBridge(): Boolean = false
    override fun triggerNativeCrash() {}
    override fun connectSSHAgent(): Int = throw IllegalStateException("not supported")
    override fun createBridge(options: BridgeOptions?): BridgeSession = throw IllegalStateException("not supported")
    override fun lookupUser(username: String?): PlatformUser = throw IllegalStateException("not supported")
    override fun readSystemSSHHostKey(): String = ""
    override fun lookupSFTPServer(): String = ""
    override fun tailscaleHostname(): String = ""
    override fun usePlatformShell(): Boolean = false
    override fun checkPlatformShell() = throw IllegalStateException("not supported")
    override fun openShellSession(
        user: PlatformUser?, command: String?, args: StringIterator?, term: String?, width: Int, height: Int,
    ): ShellSession = throw IllegalStateException("not supported")

    // ───── Канал статуса / трафика ─────

    private fun watch() {
        // Subscribes the status client to the listed command streams; writeGroups and writeStatus
        // below are the handlers that do the work.
        val options = CommandClientOptions().apply {
            addCommand(1)
            addCommand(2)
            addCommand(0)
            statusInterval = 1_000_000_000L
        }
        val commandClient = CommandClient(object : CommandClientHandler {
            override fun clearLogs() {}
            // Only the group tagged "auto" is read; its members are the paths shown to the user,
            // and all liveness tracking is driven from here.
            override fun writeGroups(groups: OutboundGroupIterator) {
                while (groups.hasNext()) {
                    val group = groups.next()
                    // Пути — члены группы "auto": показываем их с именем
                    // сервера и пингом.
                    if (group.tag == "auto") {
                        val members = ArrayList<OutboundGroupItem>()
                        val items = group.items
                        while (items.hasNext()) members.add(items.next())
                        // Reads names under the same lock healTick uses to replace it, and falls
                        // back to the raw tag for unknown members.
                        val peers = synchronized(names) { members.map {
                            PeerStatus(it.getURLTestDelay(), it.tag, names[it.tag] ?: it.tag)
                        } }
                        VpnStates.peers.set(null, peers)
                        val selectedTag = group.selected
                        val selected = peers.find { it.tag == selectedTag }
                        VpnStates.selected.post(selected)
                        // Есть хоть один путь с пингом — отмечаем живость;
                        // иначе запоминаем, когда всё умерло.
                        if (peers.any { it.delay > 0 }) {
                            // A delay above zero on any path counts as alive; it refreshes
                            // lastAlive and ends any dead period.
                            lastAlive = System.currentTimeMillis()
                            deadSince = 0L
                        } else if (peers.isNotEmpty() && deadSince == 0L
                            && VpnStates.state.value is ConnectedState) {
                            // Starts the dead clock only once, and only after the connection was
                            // up. Example: connected, every delay 0 at 300 s, so deadSince = 300
                            // s, and later all-zero updates keep it.
                            deadSince = System.currentTimeMillis()
                        }
                        // Выбранный путь ответил — подключение состоялось.
                        if (selected != null && selected.delay > 0 &&
                            VpnStates.state.value !is ConnectedState) {
                            // The connected state carries startedAt as its start time. It is set
                            // only on the first success, and the notification text switches to the
                            // chosen server's name.
                            VpnStates.state.set(null, ConnectedState(startedAt))
                            foreground("Подключено: ${selected.name}")
                        }
                        // Не подключились вовсе. Считаем падением только когда
                        // ВСЕ пути без пинга (не просто «один не отозвался»).
                        val deadAll = peers.isNotEmpty() && peers.all { it.delay <= 0 }
                        // Example: 30 s after start, all delays 0, still reconnecting. If no fetch
                        // has happened since start, refreshSoon makes the next health tick fetch
                        // at once. After 60 s, tryFallback runs, and fail runs if it returns
                        // false.
                        if (System.currentTimeMillis() - startedAt > 25_000L && deadAll
                            && VpnStates.state.value is ReconnectingState) {
                            if (lastRefresh < startedAt) {
                                // Ещё не тянули свежий ключ — пробуем подсунуть его,
                                // но сервис НЕ рвём (поток здоровья сделает горячую замену).
                                refreshSoon()
                            } else if (System.currentTimeMillis() - startedAt > 60_000L) {
                                // Минута после старта — ни один путь так и не ожил.
                                if (!VpnLauncher.tryFallback(this@HyVpnService, "hy"))
                                    // fail stops the service quietly, so the ErrorState set there
                                    // stays visible.
                                    fail("Ни один сервер не ответил")
                            }
                        }
                    }
                }
            }
            override fun writeLogs(messageList: LogIterator?) {
                while (messageList?.hasNext() == true) {
                    Log.w("ExampleEngine", messageList.next().message ?: "")
                }
            }
            // Every status message replaces the shared traffic counters with the current rates and
            // totals.
            override fun writeStatus(status: StatusMessage) {
                VpnStates.traffic.set(null, TrafficStats(
                    status.downlink, status.uplink, status.downlinkTotal, status.uplinkTotal))
            }
            override fun initializeClashMode(modeList: StringIterator?, currentMode: String?) {}
            override fun updateClashMode(newMode: String?) {}
            override fun setDefaultLogLevel(level: Int) {}
            override fun connected() {}
            override fun disconnected(message: String?) {}
            override fun writeConnectionEvents(events: ConnectionEvents?) {}
            override fun writeOutbounds(outbounds: OutboundGroupItemIterator?) {}
        }, options)
        // Stored so stop can disconnect it before the server is closed.
        client = commandClient
        commandClient.connect()
    }

    /**
     * The error is set before a quiet stop so that stop does not replace it with StoppedState.
     */
    private fun fail(message: String) {
        VpnStates.state.set(null, ErrorState(message))
        stop(quiet = true)
    }

    /**
     * Each call replaces the foreground notification; start calls it with the connecting text, and
     * writeGroups calls it again once a path connects.
     */
    private fun foreground(status: String) {
        val mode = if (Build.VERSION.SDK_INT >= 34)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
        // The open and stop intents use distinct request codes 0 and 1, so the two PendingIntents
        // do not replace each other.
        val open = PendingIntent.getActivity(this, 0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE)
        // The notification's stop action sends ACTION_STOP back to onStartCommand, which calls
        // stop.
        val stop = PendingIntent.getService(this, 1,
            Intent(this, HyVpnService::class.java).setAction(ACTION_STOP),
            PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationBuilder(this)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentTitle(NotificationBuilder.limitLength("Example Tunnel"))
            .setContentText(NotificationBuilder.limitLength(status))
            .setContentIntent(open)
            .addAction(NotificationAction(stop))
            .setOngoing(true)
            .setSilent(true)
            .build()
        // API 34+ needs an explicit service type mask and API 29+ takes a type; older versions use
        // the plain startForeground with id 1.
        if (Build.VERSION.SDK_INT >= 34) ApiCompat.startForegroundWithTypeMask(this, notification, mode)
        else if (Build.VERSION.SDK_INT >= 29) ApiCompat.startForegroundWithType(this, notification, mode)
        else startForeground(1, notification)
    }

    /**
     * All the limits below are milliseconds and are compared against differences of
     * System.currentTimeMillis() values.
     */
    companion object {
        private const val TAG = "ExampleTunnel"
        private const val ACTION_STOP = "stop"
        private const val ACTION_HANDOFF = "handoff"
        private const val DEAD_AFTER = 45_000L          // без свежего пинга столько — считаем мёртвым
        private const val DEAD_SWITCH = 120_000L        // всё мёртво столько — пробуем запасной путь
        private const val RETRY_DEAD = 60_000L          // мёртвыми тянем свежую подписку не чаще раза в минуту
        private const val REFRESH_EVERY = 3_600_000L    // живыми обновляем подписку раз в час
    }
}
