// The crash reporter's custom keys under the short name the popups and ConnectivityMonitor use:
// a() is the instance, d and e set a string or boolean key on the Crashlytics stand-in.
package ob

import com.google.firebase.crashlytics.FirebaseCrashlytics

class e_2 private constructor(private val crashlytics: FirebaseCrashlytics) {
    fun d(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun e(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    companion object {
        @JvmStatic
        fun a() = e_2(FirebaseCrashlytics.getInstance())
    }
}
