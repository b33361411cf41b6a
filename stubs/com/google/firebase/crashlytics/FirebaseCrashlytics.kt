// Stand-in for Firebase Crashlytics (not served at the versions tried): keeps the breadcrumb log,
// the recorded non-fatal exceptions, the custom keys and the user id in memory so a run or a test
// can read them back; nothing is sent anywhere. `core.dataCollection` holds the collection setting
// that WallaceApplication writes out by hand (see crashreport.CrashReporter).
package com.google.firebase.crashlytics

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

class FirebaseCrashlytics private constructor() {
    private val logLines = mutableListOf<String>()
    private val recorded = mutableListOf<Throwable>()
    private val customKeys = linkedMapOf<String, Any>()

    val logs: List<String> get() = synchronized(this) { logLines.toList() }
    val exceptions: List<Throwable> get() = synchronized(this) { recorded.toList() }
    val keys: Map<String, Any> get() = synchronized(this) { LinkedHashMap(customKeys) }

    @Volatile
    var userId: String? = null
        private set

    val core = Core()

    fun log(message: String) {
        synchronized(this) { logLines += message }
    }

    fun recordException(throwable: Throwable) {
        synchronized(this) { recorded += throwable }
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(this) { customKeys[key] = value }
    }

    fun setCustomKey(key: String, value: Boolean) {
        synchronized(this) { customKeys[key] = value }
    }

    fun setUserId(id: String) {
        userId = id
    }

    class Core {
        val dataCollection = DataCollection()
    }

    /** The data-collection setting: the manifest's value unless one was stored in preferences. */
    class DataCollection {
        val app = App()
        var setInManifest = false
        var collectionEnabled: Boolean? = null
        val taskLock = Any()
        var taskResolved = false
        var enabledTask = TaskCompletionSource<Void?>()

        val preferences: SharedPreferences
            get() = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)

        fun isCollectionEnabled(): Boolean = collectionEnabled ?: readManifestSetting(app.context) ?: true

        fun readManifestSetting(context: Context): Boolean? {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            setInManifest = metaData?.containsKey(MANIFEST_KEY) == true
            return if (setInManifest) metaData!!.getBoolean(MANIFEST_KEY) else null
        }
    }

    /** The default Firebase app (firebase-common, served) whose context holds the setting. */
    class App {
        val context: Context get() = FirebaseApp.getInstance().applicationContext

        /** FirebaseApp.getName throws once the app is deleted (and getInstance before it exists). */
        fun ensureNotDeleted() {
            FirebaseApp.getInstance().name
        }
    }

    companion object {
        private const val MANIFEST_KEY = "firebase_crashlytics_collection_enabled"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
