/*
 * Holds the parsed subscription as plain data: SubscriptionParser builds one Subscription with its
 * interface, peers, servers, plan figures and extras, and the plan cards read it through PlanInfo.
 * The derived checks convert seconds to milliseconds and compare bytes against the limit, so
 * callers need no conversions. Data-class equality lets callers compare a fresh fetch with the
 * previous one to see whether anything changed. DownloadState and SubscriptionStatus carry what
 * the main screen shows about updates and the plan.
 */
package app

/** The plan part of a subscription, as the plan cards read it. */
interface PlanInfo {
    fun hasTrafficLimit(): Boolean

    /** Bytes left under the traffic limit, or null without a limit. */
    fun getRemainingTraffic(): Long?

    /** The plan's count of units left, or null when the plan has none. */
    fun getRemainingCount(): Int?
}

/**
 * A subscription as [SubscriptionParser] reads it: the AmneziaWG interface and peers, the
 * Hysteria2 servers, the routes and DNS, the plan and the account's extras. The same object serves
 * both services.
 */
data class Subscription(
    @JvmField val interfaceConfig: InterfaceConfig?,
    private val peers: List<Peer>,
    val servers: List<ServerEntry>,
    /** Direct routes: CIDRs kept out of the tunnel (when the "direct" setting is on). */
    @JvmField val allowedIps: List<String>,
    /** Addresses never used as AmneziaWG DNS servers. */
    @JvmField val excludedIps: List<String>,
    /** The Hysteria2 DNS server. */
    @JvmField val dnsServer: String,
    /** Seconds between refreshes of the subscription. */
    @JvmField val refreshInterval: Int,
    @JvmField val regions: List<String>,
    @JvmField val game: GameConfig?,
    @JvmField val update: UpdateInfo?,
    @JvmField val name: String,
    /** End of the plan in seconds since the epoch, or null without an end. */
    @JvmField val expiresAt: Long?,
    @JvmField val trafficLimit: Long?,
    @JvmField val usedTraffic: Long,
    @JvmField val monthlyDownload: Long,
    @JvmField val deviceLimit: Int?,
    @JvmField val deviceCount: Int,
    @JvmField val countLeft: Int?,
) : PlanInfo {
    /** The AmneziaWG peers. */
    fun peers(): List<Peer> = peers

    /**
     * expiresAt is in seconds, so it is scaled to milliseconds first: 1767225600 becomes
     * 1767225600000. The plan counts as expired from the exact end instant onward, and a null end
     * never expires.
     */
    fun isExpired(): Boolean = expiresAt != null && expiresAt * 1000L <= System.currentTimeMillis()

    /**
     * Usage equal to the limit already counts as out: limit 100 and used 100 gives true, and a
     * zero limit is out at once.
     */
    fun isTrafficOut(): Boolean = trafficLimit != null && usedTraffic >= trafficLimit

    override fun hasTrafficLimit(): Boolean = trafficLimit != null

    /**
     * Clamped at zero so over-use never shows a negative figure: limit 100 and used 130 gives 0,
     * not -30.
     */
    override fun getRemainingTraffic(): Long? = trafficLimit?.let { maxOf(0L, it - usedTraffic) }

    override fun getRemainingCount(): Int? = countLeft
}

/** The AmneziaWG interface; [params] are further interface keys (Jc, S1, H1, ...) as given. */
data class InterfaceConfig(
    @JvmField val privateKey: String,
    @JvmField val address: String,
    @JvmField val dns: List<String>,
    @JvmField val mtu: Int,
    @JvmField val gameFilter: String?,
    @JvmField val params: Map<String, String>,
) {
    /**
     * Gives Java callers a copy with the same values; the copy is shallow, so the dns list and
     * params map are shared with the original.
     */
    companion object {
        @JvmStatic
        fun copy(config: InterfaceConfig): InterfaceConfig = config.copy()
    }
}

/** An AmneziaWG peer; [endpoint] is "host:port". */
data class Peer(
    @JvmField val name: String,
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val publicKey: String,
    @JvmField val presharedKey: String?,
    @JvmField val allowedIps: String,
    @JvmField val keepalive: Int,
) {
    /**
     * Built once from host and port, so host de1.example and port 51820 give de1.example:51820.
     * Declared in the body, it is left out of equals, and copy recomputes it from the new host and
     * port.
     */
    @JvmField val endpoint: String = "$host:$port"
}

/** A Hysteria2 server; the sing-box outbound of it is tagged "s" + [tag]. */
data class ServerEntry(
    val tag: String,
    val name: String,
    val host: String,
    val port: Int,
    val password: String,
    val sni: String?,
    val publicKeyPin: String?,
    /** Port hopping range "from-to". */
    val portRange: String?,
    val obfsPassword: String?,
)

/** The game section: the addresses that game mode routes between. */
data class GameConfig(@JvmField val server: String?, @JvmField val region: String?)

/** An app update: [path] has a leading "/", [sha256] is lowercase hex. */
data class UpdateInfo(
    @JvmField val version: String,
    @JvmField val path: String,
    @JvmField val size: Long,
    @JvmField val sha256: String,
    @JvmField val mandatory: Boolean,
    @JvmField val notes: String,
)

/** An update download: progress 0..1, or null with a message after a failure. */
data class DownloadState(@JvmField val info: UpdateInfo, @JvmField val progress: Float?, @JvmField val message: String? = null)

/** A subscription's state as the main screen shows it. */
enum class SubscriptionStatus { None, Expired, GbOut, NoServers }
