package messaging

import android.app.NotificationManager
import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Stands for the proxy-notification set-up of later firebase-messaging versions (absent from the
 * served 22.0.0), as app.tasks.DispatchRunnable calls it on API 29 and above: Play services
 * becomes (or stops being) the app's notification delegate, the preferences remember that it
 * ran, and the source completes.
 */
object NotificationProxySetup {
    private const val GMS_PACKAGE = "com.google.android.gms"

    @JvmStatic
    fun configure(context: Context, enabled: Boolean, source: TaskCompletionSource<Void?>) {
        try {
            context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", true).apply()
            val manager = context.getSystemService(NotificationManager::class.java)
            if (enabled) {
                manager.setNotificationDelegate(GMS_PACKAGE)
            } else if (GMS_PACKAGE == manager.notificationDelegate) {
                manager.setNotificationDelegate(null)
            }
        } finally {
            source.trySetResult(null)
        }
    }
}
