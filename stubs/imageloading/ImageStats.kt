// The image loader's statistics under the name WallaceApplication's set-up uses. Picasso keeps its
// Stats class private and builds it from the cache the loader is given, so this holds that cache.
package imageloading

import com.squareup.picasso.Cache

class ImageStats(val cache: Cache)
