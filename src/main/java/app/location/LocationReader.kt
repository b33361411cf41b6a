package app.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import app.logging.DistinctLiveData
import app.logging.Logger2
import app.logging.Loggers
import app.logging.Millis
import com.google.android.gms.location.LocationAvailability

/**
 * Reads the device's GPS at the pace of a mode and hands each fix to listener, with the speed
 * above which a move between two fixes can't be real.
 */
class LocationReader(
    private val context: Context,
    val appExecutor: AppExecutor,
    private val errorNotifier: LocationErrorNotifier,
    private val statistics: UploadStatistics,
) : LocationListener {

    enum class LocationMode(val intervalMillis: Long) {
        // Regular fixes while the user moves about.
        GPS_ACTIVE(10_000L),
        // Rare fixes while the user stays in one place.
        GPS_DEEP_SLEEP(15 * 60_000L),
        // Fast fixes for a short while, to find the user again after a sleep.
        GPS_BURST(1_000L),
    }

    var logger: Logger2 = Loggers.noOpLogger

    var listener: ((Location, Double) -> Unit)? = null

    private val lastLocation = DistinctLiveData<Location>()

    /**
     * The latest fix, for the screens that show where the user is.
     */
    val locationsCopy: LiveData<Location> = lastLocation

    /**
     * The mode GPS runs in; null while stopped. Only touched on the main thread.
     */
    private var mode: LocationMode? = null

    private val manager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun start(newMode: LocationMode) {
        appExecutor.runOnMainThread { request(newMode) }
    }

    /**
     * Changes the pace of a running reader; a stopped one stays stopped.
     */
    fun requestMode(newMode: LocationMode) {
        appExecutor.runOnMainThread {
            if (mode != null) request(newMode)
        }
    }

    fun stop() {
        appExecutor.runOnMainThread {
            if (mode != null) {
                manager.removeUpdates(this)
                mode = null
                logger.logInfo(TAG, "GPS stopped")
            }
        }
    }

    private fun request(newMode: LocationMode) {
        if (mode == newMode) return
        try {
            // A new request for the same listener replaces the previous one.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, newMode.intervalMillis, 0f, this, Looper.getMainLooper())
            mode = newMode
            logger.logInfo(TAG, "GPS in $newMode")
            synchronized(statistics) {
                statistics.currentGpsRefresh = Millis(newMode.intervalMillis)
                statistics.publish()
            }
        } catch (e: SecurityException) {
            logger.logError(TAG, "No permission to read the location", e)
            errorNotifier.setLocationForegroundAllowed(false)
        }
    }

    override fun onLocationChanged(location: Location) {
        lastLocation.value = location
        listener?.invoke(location, SPEED_LIMIT)
    }

    override fun onProviderEnabled(provider: String) {
        errorNotifier.setGpsEnabled(true)
    }

    override fun onProviderDisabled(provider: String) {
        errorNotifier.setGpsEnabled(false)
    }

    // Play services' fused-location availability (app.filter.ActivityResultHandler's listener) tells
    // the same as the provider callbacks above.
    fun onLocationAvailability(availability: LocationAvailability) {
        errorNotifier.setGpsEnabled(availability.isLocationAvailable)
    }

    companion object {
        private const val TAG = "LocationReader"

        // Metres per second (250 km/h): a faster move between two fixes is a GPS jump.
        const val SPEED_LIMIT = 70.0
    }
}
