package app.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zalnera.wallace.R

object NotificationChannels {
    /**
     * Registers "channel_01", the channel of the location notifications. Registering it again
     * changes nothing, so callers do it before each notification.
     */
    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                "channel_01",
                context.getString(R.string.afs_notification_title),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}
