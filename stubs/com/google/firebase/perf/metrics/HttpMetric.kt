// Stand-in for Firebase Performance's HTTP metric: records its start and stop times and response
// code, and reports itself to FirebasePerformance's stand-in when stopped.
package com.google.firebase.perf.metrics

import android.os.SystemClock

class HttpMetric(
    val url: String,
    val httpMethod: String,
    private val onStop: (HttpMetric) -> Unit,
) {
    var startMillis = -1L
        private set
    var stopMillis = -1L
        private set
    var httpResponseCode = 0
        private set

    fun start() {
        startMillis = SystemClock.elapsedRealtime()
    }

    fun setHttpResponseCode(code: Int) {
        httpResponseCode = code
    }

    /** Only the first stop counts, as a metric is sent once. */
    fun stop() {
        if (stopMillis >= 0) return
        stopMillis = SystemClock.elapsedRealtime()
        onStop(this)
    }
}
