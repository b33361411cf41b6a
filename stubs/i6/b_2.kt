package i6

/**
 * Stands for the ExoPlayer listener type (i6.b_2 in an obfuscated build) that
 * app.tasks.MultiCallback's merged lambda notifies through N(); the merged code doesn't tell which
 * listener or method it was, and nothing of the app builds that lambda.
 */
fun interface b_2 {
    fun N()
}
