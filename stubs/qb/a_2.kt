package qb

import android.os.Bundle

/**
 * Stands for Crashlytics' analytics event receiver as an obfuscated build names it (qb.a_2; g takes
 * an event's bundle). Crashlytics isn't served; app.tasks.MultiCallback implements it, and nothing
 * of the app registers it.
 */
fun interface a_2 {
    fun g(bundle: Bundle)
}
