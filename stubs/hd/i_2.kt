package hd

import android.content.Context

/**
 * Stands for Firebase Remote Config's config storage client (ConfigStorageClient, hd.i_2 in an
 * obfuscated build): the context (a) and the name of the file (b) that the merged
 * app.tasks.MultiCallback deletes. Remote Config isn't served; nothing of the app builds that
 * callback.
 */
class i_2(@JvmField val a: Context, @JvmField val b: String)
