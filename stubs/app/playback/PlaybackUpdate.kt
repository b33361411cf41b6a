package app.playback

/**
 * Stands for the player value that app.callbacks.DispatchingObserver's merged ExoPlayer listener
 * lambda (other kinds) hands to its listener; the merged code doesn't tell which ExoPlayer class
 * it was.
 */
class PlaybackUpdate
