package app.location

import com.zalnera.wallace.service.LocationUpdateControl

/**
 * The notification's Stop: tracking is no longer requested, until the app comes to the front
 * again.
 */
class LocationStopTask(private val control: LocationUpdateControl) : Runnable {
    override fun run() {
        control.stopTracking()
    }
}
