// Stand-in for Firebase Performance (not served at the versions tried): hands out HTTP metrics and
// keeps each one once it is stopped, so a run or a test can read the timings back; nothing is sent.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.HttpMetric

class FirebasePerformance private constructor() {
    /** The HTTP method names newHttpMetric takes. */
    object HttpMethod {
        const val POST = "POST"
    }

    private val stopped = mutableListOf<HttpMetric>()

    val metrics: List<HttpMetric> get() = synchronized(stopped) { stopped.toList() }

    fun newHttpMetric(url: String, httpMethod: String): HttpMetric =
        HttpMetric(url, httpMethod) { metric -> synchronized(stopped) { stopped += metric } }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
