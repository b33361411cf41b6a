package app.wiring

/**
 * Stands for ExoPlayer 2.19.1's PlaybackInfo (package-private) as app.wiring.CallbackAdapter's
 * merged listener lambda reads it, through ExoPlayerImpl.isPlaying (com.google.android.exoplayer2.j.f0).
 */
class PlaybackState(
    @JvmField val playbackState: Int,
    @JvmField val playWhenReady: Boolean,
    @JvmField val playbackSuppressionReason: Int,
)
