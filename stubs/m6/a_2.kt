package m6

/**
 * Stands for ExoPlayer 2.19.1's BinarySearchSeeker as an obfuscated build names it, for its
 * SeekTimestampConverter (d_2; e is timeUsToTargetTime), which the served library keeps protected.
 * app.callbacks.CallbackDispatcher.e is FLAC's converter (FlacStreamMetadata.getSampleNumber).
 */
class a_2 {
    fun interface d_2 {
        fun e(timeUs: Long): Long
    }
}
