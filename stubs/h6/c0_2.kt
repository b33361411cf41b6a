package h6

/**
 * Stands for the ExoPlayer value (h6.c0_2 in an obfuscated build) whose field e
 * app.callbacks.CallbackDispatcher's merged listener lambda hands to its listener; the merged code
 * doesn't tell which ExoPlayer class it was, and nothing of the app builds that lambda.
 */
class c0_2(@JvmField val e: Any?)
