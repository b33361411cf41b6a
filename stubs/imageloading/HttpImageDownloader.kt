// Picasso's downloader under the name WallaceApplication's written-out image loader set-up uses.
package imageloading

typealias HttpImageDownloader = com.squareup.picasso.OkHttp3Downloader
