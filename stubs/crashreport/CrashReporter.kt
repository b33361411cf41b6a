// The crash reporter under the name WallaceApplication uses for it (its data-collection block is
// written out there): getInstance(), core, log, putString and putBoolean, all handed on to the
// Crashlytics stand-in, so there is one store of logs and keys.
package crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter private constructor(private val crashlytics: FirebaseCrashlytics) {
    val core get() = crashlytics.core

    fun log(message: String) = crashlytics.log(message)

    fun putString(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun putBoolean(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    companion object {
        @JvmStatic
        fun getInstance() = CrashReporter(FirebaseCrashlytics.getInstance())
    }
}
