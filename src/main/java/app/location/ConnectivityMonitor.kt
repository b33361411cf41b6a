/*
 * Tracks whether a network is up and whether the provisioning server answers, and exposes both as
 * distinct live values. Network callbacks, or markAvailable on devices that can't report one, set
 * the network flag and start a check; each check posts an empty body from a background thread and
 * sets the provision flag on a 2xx reply. A failed check queues a retry on the main-thread
 * handler, with a delay that grows by five minutes per failure up to an hour. A shared attempt
 * counter lets onLost and newer checks make older in-flight checks drop their result.
 */
package app.location

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.logging.DistinctLiveData
import app.logging.Placeholder
import app.logging.RemoteLog
import app.logging.Seconds
import com.zalnera.wallace.utils.RemoteHosts
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * A network callback for pings to provisioning server.
 */
class ConnectivityMonitor(
    private val appExecutor: AppExecutor,
    private val remoteLog: RemoteLog
) : ConnectivityManager.NetworkCallback() {

    private val networkAvailable = DistinctLiveData(false)
    val networkAvailableFlow = networkAvailable

    private val provisionAvailable = DistinctLiveData(false)
    val provisionAvailableFlow = provisionAvailable

    var isRetrying = false

    /**
     * Set once the application has registered this callback; a second registration is refused.
     */
    var initialised = false

    val logger: RemoteLog
        get() = remoteLog

    private val httpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(PROVISIONING_SERVER_PING_TIMEOUT, TimeUnit.SECONDS)
        pingInterval(PROVISIONING_SERVER_PING_TIMEOUT, TimeUnit.SECONDS)
        writeTimeout(PROVISIONING_SERVER_WRITE_TIMEOUT, TimeUnit.SECONDS)
    }.build()

    /**
     * Guards count: each check and each lost network bump it, and a check acts on its reply only
     * if the count still equals its own value.
     */
    private val attemptLock = Placeholder()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds of the last stored retry; reset to 0 whenever the network is found or
     * lost, so backoff restarts at five minutes.
     */
    private var retryDelay = 0L

    private val crashKeys = ob.e_2.a()

    /*******************************************************
     * Handling network status
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        remoteLog.logInfo(TAG, "onAvailable $network")
        onNetworkAvailable()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        remoteLog.logInfo(TAG, "onLost $network")
        // Cancels any queued retry before both flags and their crash-report keys are set to false.
        synchronized(attemptLock) { ++attemptLock.count }
        // Drops any retry already posted on the main looper, so no check starts after the network
        // is gone.
        handler.removeCallbacksAndMessages(null)
        provisionAvailable.setValue(false)
        crashKeys.e(IS_PROVISION_SERVER_AVAILABLE, false)
        networkAvailable.setValue(false)
        crashKeys.e(IS_NETWORK_AVAILABLE, false)
        retryDelay = 0L
    }

    /**
     * For devices that can't report the network: counts it as available and checks the
     * provisioning server.
     */
    fun markAvailable() {
        onNetworkAvailable()
    }

    /*******************************************************
     * Handling provisioning server ping
     */
    private fun onNetworkAvailable() {
        networkAvailable.setValue(true)
        crashKeys.e(IS_NETWORK_AVAILABLE, true)
        retryDelay = 0L
        checkProvisionServer()
    }

    private fun checkProvisionServer() {
        // The incremented value is this check's ticket; any later increment marks the check as
        // stale.
        val current = synchronized(attemptLock) { ++attemptLock.count }

        // Removes a pending retry so only one check is queued at a time, whether this call came
        // from a retry or from a new network.
        handler.removeCallbacksAndMessages(null)

        appExecutor.runOffMainThread {
            try {
                val request = Request.Builder()
                    .url(PROVISIONING_SERVER)
                    .post(ByteArray(0).toRequestBody())
                    .header("Content-Length", "0")
                    .build()

                // use closes the response on every path, including when the result turns out to be
                // stale.
                httpClient.newCall(request).execute().use { response ->
                    val isCurrent = synchronized(attemptLock) { current == attemptLock.count }
                    if (isCurrent) {
                        if (response.code in 200..299) {
                            // Posted: this runs on a background thread, where setValue throws.
                            provisionAvailable.postValue(true)
                            crashKeys.e(IS_PROVISION_SERVER_AVAILABLE, true)
                            remoteLog.logInfo(TAG, "Provisioning server reachable! (${response.code})")
                        } else {
                            remoteLog.logInfo(TAG, "$PROVISIONING_SERVER not available (${response.code})")
                            scheduleRetry(this@ConnectivityMonitor)
                        }
                    } else {
                        remoteLog.logInfo(TAG, "Provision check was interrupted")
                    }
                }
            } catch (e: Exception) {
                // A stale check that fails stays silent and queues nothing, since a newer check or
                // onLost has taken over.
                val isCurrent = synchronized(attemptLock) { current == attemptLock.count }
                if (isCurrent) {
                    remoteLog.logError(TAG, "Could not query provision server $PROVISIONING_SERVER", e)
                    scheduleRetry(this@ConnectivityMonitor)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ConnectivityStatus"
        private val PROVISIONING_SERVER get() = RemoteHosts.url("https://main.app.example/")
        private const val IS_NETWORK_AVAILABLE = "CS_IS_NETWORK_AVAILABLE"
        private const val IS_PROVISION_SERVER_AVAILABLE = "CS_IS_PROVISION_AVAILABLE"
        private const val PROVISIONING_SERVER_PING_TIMEOUT = 20L
        private const val PROVISIONING_SERVER_WRITE_TIMEOUT = 30L
        private val initialRetryDelay = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
        private val maxRetryDelay = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)


        private fun scheduleRetry(monitor: ConnectivityMonitor) {
            // Example: delays run 5, 10, up to 55 min; from 55 the sum is 60, which is not below
            // the cap, so it is used but not stored and every later retry waits 60 min.
            val retryDelay = monitor.retryDelay + initialRetryDelay
            if (retryDelay < maxRetryDelay) monitor.retryDelay = retryDelay
            monitor.remoteLog.logInfo(TAG, "Retrying provision server in ${Seconds(retryDelay / 1000)}")
            monitor.handler.postDelayed(monitor::checkProvisionServer, retryDelay)
        }
    }
}
