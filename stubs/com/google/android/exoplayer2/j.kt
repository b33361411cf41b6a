package com.google.android.exoplayer2

import app.wiring.PlaybackState

/**
 * Stands for ExoPlayer 2.19.1's ExoPlayerImpl (package-private) as an obfuscated build names it,
 * with what the merged listener lambdas read: two player values (N, O), its component listener
 * (b_2, whose this$0 is the player) and isPlaying for a playback state (f0). Nothing of the app
 * builds those lambdas.
 */
abstract class j {
    @JvmField
    var N: Any? = null

    @JvmField
    var O: Any? = null

    class b_2(@JvmField val `this$0`: j)

    companion object {
        /** ExoPlayerImpl.isPlaying: ready, playing when ready, and not suppressed. */
        @JvmStatic
        fun f0(state: PlaybackState): Boolean =
            state.playbackState == Player.STATE_READY && state.playWhenReady &&
                state.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
    }
}
