// Picasso as WallaceApplication's written-out set-up builds it (Picasso's constructor, Dispatcher
// and Stats are private): the loader is built through Picasso.Builder from the same downloader,
// pool, cache, request rewriter and request handlers, and setting singleton registers it as
// Picasso's process-wide instance (Picasso.get()), which throws if one is registered already.
package imageloading

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestHandler

class ImageLoader(
    context: Context,
    dispatcher: ImageDispatcher,
    cache: Cache,
    rewriter: RequestRewriter,
    requestHandlers: List<RequestHandler>,
    stats: ImageStats,
) {
    val picasso: Picasso = Picasso.Builder(context)
        .downloader(dispatcher.downloader)
        .executor(dispatcher.service)
        .memoryCache(cache)
        .requestTransformer(rewriter)
        .apply { requestHandlers.forEach { addRequestHandler(it) } }
        .build()

    /** Picasso's RequestTransformer; IDENTITY leaves requests as they are, as Picasso's does. */
    fun interface RequestRewriter : Picasso.RequestTransformer {
        companion object {
            val IDENTITY = RequestRewriter { it }
        }
    }

    companion object {
        val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        var singleton: ImageLoader? = null
            set(value) {
                value?.let { Picasso.setSingletonInstance(it.picasso) }
                field = value
            }
    }
}
