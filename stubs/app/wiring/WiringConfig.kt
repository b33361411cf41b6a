package app.wiring

/**
 * Stands for the player state that app.callbacks.ScreenCallback's merged ExoPlayer listener lambda
 * (kind 2) hands to its listener; the merged code doesn't tell which ExoPlayer class it was.
 */
class WiringConfig(@JvmField val state: Any?)
