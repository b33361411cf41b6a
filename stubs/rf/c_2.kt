// The crash reporter's custom keys under the short name LocationUpdateControl uses: b() is the
// instance, c sets a string key on the Crashlytics stand-in.
package rf

import com.google.firebase.crashlytics.FirebaseCrashlytics

class c_2 private constructor(private val crashlytics: FirebaseCrashlytics) {
    fun c(key: String, value: String) = crashlytics.setCustomKey(key, value)

    companion object {
        @JvmStatic
        fun b(): Any = c_2(FirebaseCrashlytics.getInstance())
    }
}
