package statusobservers

import app.location.LocationSleepLogic
import crashreport.CrashReporter

object StatusStreamObservers {
    /**
     * Keeps the sleep state with the crash reports.
     */
    val DEFAULT: (LocationSleepLogic.SleepState) -> Unit = { state ->
        CrashReporter.getInstance().putString("LOCATION_SLEEP_STATE", state.name)
    }
}
