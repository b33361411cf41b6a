// Koin's measureDuration under the name WallaceApplication's written-out Koin start uses: runs the
// block and gives its duration in milliseconds.
package timing

import org.koin.core.time.measureDuration

object Durations {
    fun measureMillis(block: () -> Unit): Double = measureDuration(block)
}
