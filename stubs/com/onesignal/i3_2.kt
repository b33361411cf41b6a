// OneSignal under the short names WallaceApplication calls it by: g and f the log levels (logcat,
// visual), A(context) initWithContext, S(appId) setAppId, I(fallback, callback) the push prompt.
// Handed on to the OneSignal stand-in, so there is one record of what the app gave it.
package com.onesignal

import android.content.Context

object i3_2 {
    var g: Int
        get() = OneSignal.logLevel
        set(value) { OneSignal.logLevel = value }

    var f: Int
        get() = OneSignal.visualLogLevel
        set(value) { OneSignal.visualLogLevel = value }

    fun A(context: Context) = OneSignal.initWithContext(context)

    fun S(appId: String) = OneSignal.setAppId(appId)

    fun I(fallbackToSettings: Boolean, callback: Any?) = OneSignal.promptForPushNotifications(fallbackToSettings, callback)
}
