// The image loader's dispatcher under the name WallaceApplication's set-up uses. Picasso keeps its
// Dispatcher private and builds it from these parts, so this holds them for ImageLoader.
package imageloading

import android.content.Context
import android.os.Handler
import com.squareup.picasso.Cache
import com.squareup.picasso.Downloader
import java.util.concurrent.ExecutorService

class ImageDispatcher(
    val context: Context,
    val service: ExecutorService,
    val mainHandler: Handler,
    val downloader: Downloader,
    val cache: Cache,
    val stats: ImageStats,
)
