/*
 * Holds immutable values for the speed test, the game panel and the game list. A change means
 * building a new instance, and copy offers a mask-driven way to do that which Java can call.
 */
package app

/**
 * The gauge and the metric rows test these values: Done and Idle pick the gauge reading, and Ping,
 * Down and Up mark the matching row active.
 */
enum class SpeedTestPhase { Idle, Ping, Down, Up, Done }

/**
 * The speed test as the screens show it: phase, ping (ms), the live reading and the results
 * (Mbit/s), and the failure message.
 */
data class SpeedTestState @JvmOverloads constructor(
    @JvmField val phase: SpeedTestPhase = SpeedTestPhase.Idle,
    @JvmField val ping: Int = 0,
    @JvmField val live: Double = 0.0,
    @JvmField val upload: Double = 0.0,
    @JvmField val download: Double = 0.0,
    @JvmField val message: String? = null,
) {
    /**
     * Example: mask 17 (1 + 16) keeps the old phase and download and takes ping, live and upload
     * from the arguments; message always comes from state, whatever the mask.
     */
    companion object {
        /** Kotlin's copy with a default mask: a set bit i keeps field i of [state]. */
        @JvmStatic
        fun copy(state: SpeedTestState, phase: SpeedTestPhase, ping: Int, live: Double, upload: Double, download: Double, mask: Int) =
            SpeedTestState(
                if (mask and 1 != 0) state.phase else phase,
                if (mask and 2 != 0) state.ping else ping,
                if (mask and 4 != 0) state.live else live,
                if (mask and 8 != 0) state.upload else upload,
                if (mask and 16 != 0) state.download else download,
                state.message,
            )
    }
}

/**
 * The game panel: whether the subscription has a game region, whether game mode is on, how many
 * chosen games are installed, and whether the game route is active now.
 */
data class GameUiState(
    @JvmField val available: Boolean,
    @JvmField val gameEnabled: Boolean,
    @JvmField val selectedCount: Int,
    @JvmField val gameModeActive: Boolean,
)

/** A game the game mode knows: its package name and title. */
data class Game(@JvmField val id: String, @JvmField val title: String)
