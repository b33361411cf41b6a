/*
 * Pairs a main-looper Handler with a fixed one-second delay for callers.
 */
package app.logging

import android.os.Handler
import android.os.Looper

class DelayedHandler {
    val handler = Handler(Looper.getMainLooper())
    val delayMillis = 1000L
}
