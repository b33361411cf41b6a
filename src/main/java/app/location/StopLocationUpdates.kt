package app.location

/**
 * Stops the GPS updates; posted to the main thread, where the reader registers and removes them.
 */
class StopLocationUpdates(private val reader: LocationReader) : () -> Unit {
    override fun invoke() {
        reader.stop()
    }
}
