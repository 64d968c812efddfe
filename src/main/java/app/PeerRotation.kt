/*
 * Tracks the current peer, the failure count and the timestamps of the rotation. The three result
 * types report the outcome of one check.
 */
package app

/**
 * The AmneziaWG service's walk through the subscription's peers: the current index, how many
 * switches failed in a row, and the times (ms) of the last switch, handshake and check.
 */
class PeerRotation {
    @JvmField var peers: List<Peer> = emptyList()
    @JvmField var index = 0
    @JvmField var failures = 0
    @JvmField var lastSwitch = 0L
    @JvmField var lastHandshake = 0L
    @JvmField var lastProbe = 0L

    /**
     * index must lie inside peers; an empty list or an out-of-range index throws.
     */
    fun current(): Peer = peers[index]
}

/** The current peer answers. */
object PeerOk

/** The current peer failed; the rotation moved on to [index]. */
data class NextPeer(@JvmField val index: Int)

/** Every peer failed in turn; the rotation starts over at [index]. */
data class AllPeersFailed(@JvmField val index: Int)
