package app.location

/**
 * Run off main thread when the app goes to the background: shows or removes the error
 * notification for the state the notifier holds then.
 */
class ErrorNotificationTask(private val notifier: LocationErrorNotifier) : () -> Unit {
    override fun invoke() {
        notifier.updateErrorNotification()
    }
}
