/*
 * A connectivity callback that turns network events into calls to the core's
 * updateDefaultInterface. Availability, capability changes and link changes all lead to report,
 * which sends the interface name, its index and whether the network is metered. Loss sends an
 * empty name with index -1.
 */
package app

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import io.nekohasekai.libbox.InterfaceUpdateListener

/**
 * Tells the core which network is the default one, so that its own connections leave through it:
 * the interface's name and index, and whether it is metered; an empty name once it is lost.
 */
class InterfaceCallback(private val listener: InterfaceUpdateListener, private val manager: ConnectivityManager) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = report(network)

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = report(network)

    override fun onLinkPropertiesChanged(network: Network, properties: LinkProperties) = report(network)

    override fun onLost(network: Network) = listener.updateDefaultInterface("", -1, false, false)

    private fun report(network: Network) {
        // Nothing is reported when the network has no link properties or no interface name.
        val name = manager.getLinkProperties(network)?.interfaceName ?: return
        // A lookup that throws or finds no interface gives index -1.
        val index = runCatching { java.net.NetworkInterface.getByName(name)?.index }.getOrNull() ?: -1
        // Missing capabilities count as metered: unmetered is true only when NOT_METERED is
        // confirmed.
        val unmetered = manager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) == true
        listener.updateDefaultInterface(name, index, !unmetered, false)
    }
}
