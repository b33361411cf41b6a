/*
 * Routes app log calls to Logcat and Firebase Crashlytics, and decides for each exception whether
 * it becomes a recorded non-fatal or only a log line. Errors and warnings go through logWithLevel,
 * which asks shouldReport. That filter drops known user and network failures. It also keeps the
 * last three reported throwables in a history shared by all instances, so a repeat is still logged
 * but not recorded again. The timing helpers wrap a block in a Firebase Performance HTTP metric,
 * and the interceptor adds failed response bodies to the Crashlytics log. One lazily created
 * instance is reachable through several companion accessors.
 */
package app.logging

import android.os.Bundle
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import com.zalnera.wallace.data.model.WException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import support.BaseLock

class RemoteLog : Logger2 {
    companion object {

        /**
         * Holds how many throwables have been added and the most recent reported ones, newest
         * first; shouldReport reads and changes both only inside synchronized on this object.
         */
        class ExceptionHistory : BaseLock() {
            var count = 0
            val recent = LinkedList<Throwable?>()
        }

        private val exceptionHistory = ExceptionHistory()

        /**
         * Created on first use. lazy's default mode synchronizes creation, so all callers share
         * one instance, whichever of these names they use.
         */
        val logger by lazy(::RemoteLogFactory)

        fun getInstance(): RemoteLog {
            return logger
        }

        // Named apart on the JVM, where its getter would clash with getInstance().
        @get:JvmName("sharedInstance")
        val instance get() = logger

        fun get() = logger
    }

    override fun logError(tag: String, message: String, exception: Throwable?) {
        // Logcat comes first, then the Crashlytics path, so the error shows locally even when
        // shouldReport skips recording it.
        Log.e(tag, message, exception)
        logWithLevel("E", tag, message, exception)
    }

    fun error(tag: String, message: String, exception: Throwable?) = logError(tag, message, exception)

    fun debug(tag: String?, message: String) = logDebug(tag, message)

    override fun logWarning(tag: String?, message: String, exception: Throwable?) {
        Log.w(tag, message, exception)
        logWithLevel("W", tag, message, exception)
    }

    override fun logInfo(
        tag: String?,
        message: String,
    ) {
        // Info messages are dropped, so the Started and Finished lines in the timing helpers reach
        // neither Logcat nor Crashlytics.
        return
    }

    override fun logDebug(
        tag: String?,
        message: String,
    ) {
        // Debug messages become Crashlytics log lines only, written with an I/ prefix and never
        // sent to Logcat.
        FirebaseCrashlytics.getInstance().log("I/$tag: $message")
    }

    fun logWithLevel(
        level: String,
        tag: String?,
        message: String,
        exception: Throwable?,
    ) {
        // shouldReport returns false for null, so the !! below only ever sees a non-null
        // exception.
        if (shouldReport(exception)) {
            FirebaseCrashlytics.getInstance().log("$level/$tag: $message ($exception)")
            FirebaseCrashlytics.getInstance().recordException(exception!!)
        } else if (exception != null) {
            FirebaseCrashlytics.getInstance().log("$level/$tag: $message ($exception)")
        } else {
            FirebaseCrashlytics.getInstance().log("$level/$tag: $message (no exception)")
        }
        // The code's ordinal is offset by 1000, so the third constant gives 1002. It is stored as
        // a custom key and sent as an analytics event whether or not the exception was recorded.
        if (exception is WException) {
            val code = exception.code.ordinal + 1000
            FirebaseCrashlytics.getInstance().setCustomKey("LAST_EXCEPTION_CODE", code.toString())
            Analytics.sendEvent(
                "DEV_EXCEPTION",
                Bundle().apply {
                    putInt("CODE", code)
                },
            )
        }
    }

    /**
     * Skips expected user and network errors and exceptions that are among the recently recorded ones.
     */
    fun shouldReport(exception: Throwable?): Boolean {
        // An ExecutionException is judged by its cause; if that cause is null or another
        // ExecutionException, the wrapper itself goes on to the history check.
        if (exception is ExecutionException) {
            val cause = exception.cause
            if (cause != null && cause !is ExecutionException) {
                return shouldReport(cause)
            }
        } else if (exception is WException) {
            // WException codes not listed here fall through to the history check.
            when (exception.code) {
                WException.Code.INVALID_INVITATION_CODE,
                WException.Code.REWARDS_NO_REFERRER_EXISTS,
                -> {
                    return false
                }
                else -> Unit
            }
        } else if (exception is ErrnoException && exception.errno == OsConstants.EHOSTUNREACH) {
            return false
        } else if (exception is ConnectException ||
            exception is FirebaseNetworkException ||
            exception is CancellationException ||
            exception is SSLException ||
            exception is SocketException ||
            exception is SocketTimeoutException ||
            exception is UnknownHostException ||
            exception == null
        ) {
            return false
        }

        synchronized(exceptionHistory) {
            // contains compares with equals, which Throwable leaves as identity unless a subclass
            // overrides it, so only the same object counts as a repeat.
            if (exceptionHistory.recent.contains(exception)) {
                return false
            }
            exceptionHistory.recent.addFirst(exception)
            // count is compared before it grows: the fourth insert sees 3 and drops the oldest
            // entry, so from then on the list holds three entries.
            if (exceptionHistory.count++ >= 3) {
                exceptionHistory.recent.removeLast()
            }
            return true
        }
    }

    /**
     * Times block under a POST HTTP metric named after rpc. On success the metric gets 200. Any
     * Exception sets 722, logs a warning with the elapsed milliseconds and is rethrown unchanged.
     */
    inline fun <T> timeBlockchain(
        rpc: String,
        block: () -> T,
    ): T {
        val to = "https://bc.chain.example/" + rpc
        val start = System.currentTimeMillis()
        val handle = FirebasePerformance.getInstance().newHttpMetric(to, FirebasePerformance.HttpMethod.POST)
        handle.start()
        val tag = "SmartContractOperator"
        logInfo(tag, "Started $to")
        try {
            val res = block()
            handle.setHttpResponseCode(200)
            handle.stop()
            logInfo(tag, "Finished $to after ${System.currentTimeMillis() - start}ms")
            return res
        } catch (ex: Exception) {
            handle.setHttpResponseCode(722)
            handle.stop()
            logWarning(tag, "Failed $to after ${System.currentTimeMillis() - start}ms", ex)
            throw ex
        }
    }

    /**
     * Suspending form of timeBlockchain that takes its tag from the caller instead of a fixed one.
     */
    suspend inline fun <T> timeBlockchainSuspend(
        tag: String,
        rpc: String,
        block: suspend () -> T,
    ): T {
        val to = "https://bc.chain.example/" + rpc
        val start = System.currentTimeMillis()
        val handle = FirebasePerformance.getInstance().newHttpMetric(to, FirebasePerformance.HttpMethod.POST)
        handle.start()
        logInfo(tag, "Started $to")
        try {
            val res = block()
            handle.setHttpResponseCode(200)
            handle.stop()
            logInfo(tag, "Finished $to after ${System.currentTimeMillis() - start}ms")
            return res
        } catch (ex: Exception) {
            handle.setHttpResponseCode(722)
            handle.stop()
            logWarning(tag, "Failed $to after ${System.currentTimeMillis() - start}ms", ex)
            throw ex
        }
    }

    class ErrorBodyInterceptor : Interceptor {
        private val logger = FirebaseCrashlytics.getInstance()

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            var response = chain.proceed(request)
            // Only unsuccessful responses are inspected; successful ones are returned as received.
            if (!response.isSuccessful) {
                val klass = response.body
                if (klass != null) {
                    // string() reads the whole body into memory and consumes it.
                    val errorBody = klass.string() ?: ""
                    val MAX = 400
                    // Only the logged copy is capped: a 1000-character body logs its first 400
                    // characters followed by an ellipsis.
                    val safeErrorBody: String =
                        if (errorBody.length > MAX) {
                            errorBody.subSequence(0, Math.min(400, errorBody.length)).toString() + "…"
                        } else {
                            errorBody
                        }

                    logger.log("W/Network: " + request.method + ' ' + response.code + ' ' + request.url + ": '" + safeErrorBody + '\'')
                    // The body was consumed above, so it is rebuilt from the full text
                    response = response.newBuilder().body(errorBody.toResponseBody(klass.contentType())).build()
                } else {
                    logger.log("W/Network: " + request.method + ' ' + response.code + ' ' + request.url + ": null body")
                }
            }
            return response
        }
    }
}
