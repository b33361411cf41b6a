package messaging

import android.content.SharedPreferences

/**
 * Stands for firebase-messaging's SharedPreferencesQueue (package-private in the served 22.0.0):
 * the queue whose items app.tasks.TaskRunnable writes back to its preferences.
 */
class PreferenceQueue(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField
    val items: MutableCollection<String> = ArrayDeque()
}
