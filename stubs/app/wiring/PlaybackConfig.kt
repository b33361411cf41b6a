package app.wiring

/**
 * Stands for the playback state (ExoPlayer 2.19.1's package-private PlaybackInfo and the values
 * captured beside it) that the player's merged listener lambdas (app.callbacks.DispatchingObserver,
 * EventForwarder) hand to their listeners.
 */
class PlaybackConfig(
    @JvmField val mediaItem: Any?,
    @JvmField val startPosition: Any?,
    @JvmField val playbackError: Any?,
)
