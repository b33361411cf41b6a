package app.playback

/**
 * Stands for the listener type that app.callbacks.ScreenCallback's merged ExoPlayer lambda (other
 * kinds) releases one by one; the merged code doesn't tell which ExoPlayer type it was.
 */
fun interface Releasable {
    fun release()
}
