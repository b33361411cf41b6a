package hd

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stands for Firebase Remote Config's config cache client (ConfigCacheClient, hd.d_2 in an
 * obfuscated build) as the merged app.tasks.MultiCallback clears it: the cached container task (c)
 * and the storage client behind it (b). Remote Config isn't served; nothing of the app builds that
 * callback.
 */
class d_2(@JvmField val b: i_2) {
    @JvmField
    var c: Task<e_2>? = null

    // get: the cached container, or an empty result where nothing was cached (the merged
    // app.callbacks.CallbackDispatcher reads both caches before activating).
    @Synchronized
    fun b(): Task<e_2> = c ?: Tasks.forResult<e_2>(null).also { c = it }
}
