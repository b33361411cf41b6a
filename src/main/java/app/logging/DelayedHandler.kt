package app.logging

import android.os.Handler
import android.os.Looper

class DelayedHandler {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val delayMillis = 1000L
}
