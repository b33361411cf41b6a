package playback

/**
 * Stands for the player value that app.dispatch.EventDispatcher's merged ExoPlayer listener lambda
 * hands to its listener; the merged code doesn't tell which ExoPlayer class it was, and nothing of
 * the app builds that lambda.
 */
class PlaybackEvent
