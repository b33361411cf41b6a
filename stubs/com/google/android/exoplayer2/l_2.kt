package com.google.android.exoplayer2

/**
 * Stands for the ExoPlayer object (l_2 in an obfuscated build) whose field v0
 * app.wiring.CallbackAdapter.get supplies; the merged code doesn't tell which ExoPlayer class it
 * was, and nothing of the app builds that supplier.
 */
class l_2(@JvmField val v0: Any?)
