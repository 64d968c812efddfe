/*
 * A closed set of connection states: two singletons, plus data classes holding a start time or an
 * error message, so callers branch by type. PeerStatus separately describes one server.
 */
package app

/** The VPN connection as both services publish it through [VpnStates.state]. */
sealed class ConnectionState

object StoppedState : ConnectionState()

object ReconnectingState : ConnectionState()

/** Connected since [since] (ms since the epoch). */
data class ConnectedState(@JvmField val since: Long) : ConnectionState()

data class ErrorState(@JvmField val message: String) : ConnectionState()

/**
 * One server as the services show it: latency in ms (-1 failed, 0 unknown), the service's tag for
 * it and the name shown to the user.
 */
data class PeerStatus(@JvmField val delay: Int, @JvmField val tag: String, @JvmField val name: String)
