package app.location

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gives the upload queue the debug statistics: upload results and the bytes the HTTP client saw
 * go out to the provision endpoint.
 */
class LocationStatisticsProvider : KoinComponent {
    private val statistics: UploadStatistics by inject()

    fun recordUploadSuccess() {
        statistics.apply {
            synchronized(this) {
                uploadsSuccess++
                publish()
            }
        }
    }

    fun recordUploadFailure() = statistics.recordUploadFailure()

    fun setPendingUploadRetries(pending: Long) = statistics.setPendingUploadRetries(pending)

    /**
     * Hands the size and body of the next upload that the HTTP client sends to callback, once.
     */
    fun onNextUpload(callback: (Long, String) -> Unit) {
        LocationStatisticsInterceptor.interceptor.onLocationUploaded = callback
    }
}
