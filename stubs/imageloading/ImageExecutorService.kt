// The image loader's download pool under the name WallaceApplication's set-up uses (Picasso keeps
// its own pool class private): three threads, as Picasso's default pool starts with.
package imageloading

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ImageExecutorService : ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
