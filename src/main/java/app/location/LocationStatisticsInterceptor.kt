package app.location

import app.logging.RemoteLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import retrofit2.Invocation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

/**
 * Interceptor that gathers statistics on location data that has been uploaded.
 * It looks for location body and increments [UploadStatistics.totalUploadedBytes]
 */
class LocationStatisticsInterceptor : Interceptor {

    var onLocationUploaded: ((Long, String) -> Unit)? = null

    private val logger = RemoteLog()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // extract the length of the request body
        val length = request.body?.contentLength() ?: 0L

        // only the locations posted to /provision count: the device registration goes there too
        val isLocationData = length > 0 && request.tag(Invocation::class.java)?.method()?.name == "provisionGeo"

        // contentLength() gives -1 when the size is unknown, so the length > 0 check also skips
        // bodies of unknown size.
        if (isLocationData) {
            logger.logInfo(TAG, "Adding $length bytes to uploaded location data")

            // update state
            ComponentHolder().statistics.value.apply {
                // Locks the same statistics instance as the record methods, so this increment and
                // its publish cannot interleave with theirs.
                synchronized(this) {
                    totalUploadedBytes += length
                    publish()
                }
            }

            // notify listener that location data has been uploaded
            onLocationUploaded?.let { callback ->
                val upload = length

                @Suppress("TooGenericExceptionCaught")
                val data = request.body?.let {
                    // Only IOException is caught. A failed read still notifies the callback, with
                    // an empty string.
                    try {
                        stringify(request)
                    } catch (e: IOException) {
                        logger.logError(TAG, "Failed to stringify request body", e)
                        ""
                    }
                } ?: ""
                // only notify once!
                callback.invoke(upload, data)
                // The listener is cleared after its first call, so later uploads still add bytes
                // but notify nobody.
                onLocationUploaded = null
            }
        }

        // Bytes are counted before the request is sent, so an upload that fails still adds to the
        // total.
        return chain.proceed(request)
    }

    companion object {
        private const val TAG = "LocationStatisticsInterceptor"

        /**
         * Kotlin's default lazy is synchronized, so every caller shares one instance and sees the
         * same listener.
         */
        private val lazyInterceptor = lazy { LocationStatisticsInterceptor() }

        val interceptor: LocationStatisticsInterceptor
            get() = lazyInterceptor.value
    }
}

/**
 * Reads the body of a copy of the request as UTF-8 text.
 */
private fun stringify(request: Request): String {
    val copy = request.newBuilder().build()
    val buffer = Buffer()
    // The !! relies on the caller, which only calls this inside request.body?.let.
    copy.body!!.writeTo(buffer)
    return buffer.readUtf8()
}

/**
 * Proxy to retrieve a singleton of [UploadStatistics]
 */
private class ComponentHolder : KoinComponent {

    /**
     * inject() only resolves the dependency when .value is first read.
     */
    val statistics: Lazy<UploadStatistics> = inject()
}
