package app.wiring

/**
 * Stands for the player value that app.callbacks.DispatchingCallback's merged ExoPlayer listener
 * lambda (kind 3) hands to its listener; the merged code doesn't tell which ExoPlayer class it was.
 */
class PlayerSession(@JvmField val client: Any?)
