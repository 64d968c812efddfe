/*
 * Builds one WireGuard configuration as text: the interface section, then the peer section, one
 * key = value line each, with optional lines left out rather than written empty.
 */
package app

/** The wg-quick text for one peer, in the form WgConfig reads. */
object ConfigTemplate {
    /** Blocks always kept out of the tunnel: private networks, link-local and multicast. */
    @JvmField
    val defaults: List<String> = listOf("10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "169.254.0.0/16", "224.0.0.0/4")

    /** [ip] is the peer host's address, resolved by the caller. */
    @JvmStatic
    fun render(config: InterfaceConfig, peer: Peer, ip: String): String {
        val text = StringBuilder("[Interface]\n")
            .append("PrivateKey = ").append(config.privateKey).append('\n')
            .append("Address = ").append(config.address).append('\n')
            .append("MTU = ").append(config.mtu).append('\n')
        config.params.forEach { (key, value) -> text.append(key).append(" = ").append(value).append('\n') }
        text.append("\n[Peer]\n")
            .append("PublicKey = ").append(peer.publicKey).append('\n')
        peer.presharedKey?.let { text.append("PresharedKey = ").append(it).append('\n') }
        // An address containing a colon is put in brackets so the port separator stays distinct;
        // for example, a colon-bearing address A with port 51820 becomes [A]:51820.
        text.append("AllowedIPs = ").append(peer.allowedIps).append('\n')
            .append("Endpoint = ").append(if (':' in ip) "[$ip]" else ip).append(':').append(peer.port).append('\n')
        // A keepalive of 0 or below leaves the line out.
        if (peer.keepalive > 0) text.append("PersistentKeepalive = ").append(peer.keepalive).append('\n')
        return text.toString()
    }
}
