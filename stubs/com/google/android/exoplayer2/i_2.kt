package com.google.android.exoplayer2

/**
 * Stands for the ExoPlayer value (i_2 in an obfuscated build) that app.wiring.CallbackAdapter's
 * merged listener lambda hands to its listener; the merged code doesn't tell which ExoPlayer class
 * it was, and nothing of the app builds that lambda.
 */
class i_2
