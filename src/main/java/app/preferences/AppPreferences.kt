package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's general settings file; Koin's AppModule binds it beside CryptoPreferences.
 */
class AppPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
