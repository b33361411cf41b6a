package m7

/**
 * Stands for the ExoPlayer value (m7.c_2 in an obfuscated build) that
 * app.filter.ActivityResultHandler's merged listener lambda hands to its listener; the merged code
 * doesn't tell which ExoPlayer class it was, and nothing of the app builds that lambda.
 */
class c_2
