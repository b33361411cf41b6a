// Picasso's memory cache under the name WallaceApplication's written-out image loader set-up uses.
package imageloading

typealias MemoryImageCache = com.squareup.picasso.LruCache
