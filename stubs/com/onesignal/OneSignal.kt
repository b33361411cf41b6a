// Stand-in for OneSignal (a push and in-app messaging service, not served): keeps what the app
// gives it (the log levels, the context, the app id, whether it asked for the push permission, the
// in-app triggers) so a run or a test can read it back; nothing is sent anywhere.
package com.onesignal

import android.content.Context

object OneSignal {
    @Volatile
    var logLevel = 0

    @Volatile
    var visualLogLevel = 0

    @Volatile
    var context: Context? = null
        private set

    @Volatile
    var appId: String? = null
        private set

    @Volatile
    var pushPromptFallbackToSettings: Boolean? = null
        private set

    private val triggerValues = linkedMapOf<String, Any>()

    val triggers: Map<String, Any> get() = synchronized(triggerValues) { LinkedHashMap(triggerValues) }

    fun initWithContext(context: Context) {
        this.context = context.applicationContext
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    /** Asks for the push permission; the answer (the callback) never comes, as no user is asked. */
    fun promptForPushNotifications(fallbackToSettings: Boolean, callback: Any?) {
        pushPromptFallbackToSettings = fallbackToSettings
    }

    fun addTrigger(key: String, value: Any) {
        synchronized(triggerValues) { triggerValues[key] = value }
    }
}
