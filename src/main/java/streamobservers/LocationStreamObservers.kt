package streamobservers

import android.location.Location
import crashreport.CrashReporter

object LocationStreamObservers {
    /**
     * Keeps the time of the latest fix with the crash reports.
     */
    val DEFAULT: (Location) -> Unit = { location ->
        CrashReporter.getInstance().putString("LAST_LOCATION_TIME", location.time.toString())
    }
}
