package app.subscription

/**
 * Stands for an outside SDK's event callback that app.callbacks.EventForwarder implements; the
 * merged code doesn't tell which SDK it belonged to, and nothing of the app registers it.
 */
fun interface OnEventListener {
    fun onEvent(event: Any?)
}
