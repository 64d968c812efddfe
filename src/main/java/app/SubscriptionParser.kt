/*
 * Turns the subscription JSON into a Subscription in one pass: parse reads each top-level key and
 * hands nested arrays to three helpers. text gives null for an absent or JSON-null key, strings
 * reads an array of strings, and objects maps any array through a reader and gives an empty list
 * when the array is missing. Optional keys fall back to defaults through the opt getters, while
 * any key read with a get getter throws JSONException and fails the whole parse.
 */
package app

import org.json.JSONArray
import org.json.JSONObject

/**
 * The one reader of the subscription JSON (the decrypted config that the server sends and the app
 * keeps under "c"). Keys, all optional unless marked:
 *
 * ```
 * {
 *   "name": "Дом",                      plan name
 *   "expires": 1767225600,              plan end, seconds since the epoch
 *   "traffic_limit": 53687091200,       bytes; absent = unlimited
 *   "traffic_used": 1073741824,         bytes used under the limit
 *   "traffic_month": 2147483648,        bytes downloaded this month
 *   "device_limit": 3, "device_count": 1,
 *   "left": 12,                         the plan's count of units left
 *   "refresh": 3600,                    seconds between refreshes (default 3600)
 *   "regions": ["de", "nl"],
 *   "direct": ["203.0.113.0/24"],       CIDRs kept out of the tunnel (both protocols)
 *   "game": {"server": "10.8.0.1", "region": "198.51.100.0/24"},
 *   "update": {"version": "1.3.2", "path": "/d/dara-1.3.2.apk", "size": 123, "sha256": "<hex>",
 *              "mandatory": false, "notes": "..."},
 *
 *   AmneziaWG:
 *   "interface": {"private_key": "<base64>", "address": "10.8.0.2/32", "dns": ["1.1.1.1"],
 *                 "mtu": 1280, "game_filter": "10.8.0.0/24",
 *                 "params": {"Jc": 4, "Jmin": 40, "Jmax": 70, "S1": 0, "H1": 1, ...}},
 *   "peers": [{"name": "Германия 1", "host": "de1.example", "port": 51820,
 *              "public_key": "<base64>", "preshared_key": "<base64>",
 *              "allowed_ips": "0.0.0.0/0", "keepalive": 25}],
 *   "exclude": ["9.9.9.9"],             addresses never used as AmneziaWG DNS
 *
 *   Hysteria2:
 *   "servers": [{"id": "1", "name": "Германия 1", "host": "de1.example", "port": 443,
 *                "password": "...", "sni": "de1.example", "pin": "<sha256 of the public key>",
 *                "ports": "20000-30000", "obfs": "..."}],
 *   "dns": "1.1.1.1"                    the Hysteria2 DNS server, unless the user set one
 * }
 * ```
 * Required: private_key and address in "interface"; name, host, port, public_key in each peer;
 * id, host, port, password in each server. A missing required key throws JSONException.
 */
object SubscriptionParser {
    @JvmStatic
    fun parse(json: JSONObject): Subscription = Subscription(
        interfaceConfig = json.optJSONObject("interface")?.let { o ->
            val params = LinkedHashMap<String, String>()
            // Every parameter value is turned into text, so a number 4 is stored as "4";
            // LinkedHashMap keeps the keys in the order keys() yields them.
            o.optJSONObject("params")?.let { p -> p.keys().forEach { params[it] = p.get(it).toString() } }
            // The MTU falls back to 1280 when absent, and a missing dns array gives an empty list
            // rather than null.
            InterfaceConfig(o.getString("private_key"), o.getString("address"), strings(o.optJSONArray("dns")),
                o.optInt("mtu", 1280), text(o, "game_filter"), params)
        },
        peers = objects(json.optJSONArray("peers")) { it: JSONObject ->
            Peer(it.getString("name"), it.getString("host"), it.getInt("port"), it.getString("public_key"),
                text(it, "preshared_key"), it.optString("allowed_ips", "0.0.0.0/0"), it.optInt("keepalive"))
        },
        servers = objects(json.optJSONArray("servers")) { it: JSONObject ->
            ServerEntry(it.getString("id"), it.optString("name", it.getString("host")), it.getString("host"),
                it.getInt("port"), it.getString("password"), text(it, "sni"), text(it, "pin"), text(it, "ports"),
                text(it, "obfs"))
        },
        allowedIps = strings(json.optJSONArray("direct")),
        excludedIps = strings(json.optJSONArray("exclude")),
        dnsServer = json.optString("dns"),
        refreshInterval = json.optInt("refresh", 3600),
        regions = strings(json.optJSONArray("regions")),
        game = json.optJSONObject("game")?.let { GameConfig(text(it, "server"), text(it, "region")) },
        update = json.optJSONObject("update")?.let {
            // Once an update object is present, version, path and sha256 are required, so a
            // partial entry makes the whole parse throw; size and mandatory default to 0 and
            // false.
            UpdateInfo(it.getString("version"), it.getString("path"), it.optLong("size"), it.getString("sha256"),
                it.optBoolean("mandatory"), it.optString("notes"))
        },
        name = json.optString("name"),
        expiresAt = if (json.has("expires")) json.getLong("expires") else null,
        trafficLimit = if (json.has("traffic_limit")) json.getLong("traffic_limit") else null,
        usedTraffic = json.optLong("traffic_used"),
        monthlyDownload = json.optLong("traffic_month"),
        deviceLimit = if (json.has("device_limit")) json.getInt("device_limit") else null,
        deviceCount = json.optInt("device_count"),
        countLeft = if (json.has("left")) json.getInt("left") else null,
    )

    /**
     * isNull is true both for a missing key and for a JSON null, so either case gives null; any
     * other value is read through getString.
     */
    private fun text(o: JSONObject, key: String): String? = if (o.isNull(key)) null else o.getString(key)

    /**
     * The reader takes String elements, so an array holding anything else fails with a cast error
     * when that element is read.
     */
    private fun strings(a: JSONArray?): List<String> = objects(a) { it: String -> it }

    /**
     * Builds a list of exactly a.length() entries by index. The cast to T is unchecked, so a wrong
     * element type surfaces only inside read. A null array gives an empty list, which keeps every
     * list field of Subscription non-null.
     */
    private fun <T, R> objects(a: JSONArray?, read: (T) -> R): List<R> =
        if (a == null) emptyList() else List(a.length()) { @Suppress("UNCHECKED_CAST") read(a.get(it) as T) }
}
