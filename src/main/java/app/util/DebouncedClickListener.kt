package app.util

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long, // Interval in milliseconds
    private val action: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starts at zero, so the first click passes once uptime exceeds the interval.
     */
    private var lastClickTime: Long = 0

    /**
     * Ignored clicks do not extend the window, which counts from the moment the last accepted
     * action finished.
     */
    override fun onClick(v: View) {
        // Get the current time
        val currentTime = SystemClock.elapsedRealtime()

        // Check if enough time has passed since the last click
        if (currentTime - lastClickTime < intervalMillis) {
            // Ignore the click
            return
        }

        // Perform the action
        action(v)

        // Update the last click time
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
