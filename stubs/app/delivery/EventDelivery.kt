package app.delivery

import app.receivers.EventReceiver

/**
 * Stands for the outside SDK's event hand-off that app.callbacks.EventForwarder calls: the event
 * goes to the receiver.
 */
object EventDelivery {
    @JvmStatic
    fun deliver(receiver: EventReceiver, event: String) = receiver.receive(event)
}
