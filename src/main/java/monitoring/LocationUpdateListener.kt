package monitoring

import android.location.Location
import com.zalnera.wallace.service.LocationUpdateControl

/**
 * Hands each fix of the control's update source to the control: onto its location stream and into
 * its sleep logic, as the control itself does once tracking runs.
 */
class LocationUpdateListener(private val control: LocationUpdateControl) : (Location, Double) -> Unit {
    override fun invoke(location: Location, speedLimit: Double) {
        control.streams.locationStream.publish(location)
        control.locationProcessor.updateLocation(location, speedLimit)
    }
}
