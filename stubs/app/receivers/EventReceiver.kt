package app.receivers

/**
 * Stands for the receiver that app.callbacks.EventForwarder hands an outside SDK's events to
 * (through app.delivery.EventDelivery); the merged code doesn't tell which SDK it belonged to.
 */
fun interface EventReceiver {
    fun receive(event: String)
}
