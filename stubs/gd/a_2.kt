package gd

import com.google.firebase.abt.AbtException
import hd.d_2
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.Executor

/**
 * Stands for Firebase Remote Config's FirebaseRemoteConfig (gd.a_2 in an obfuscated build) as the
 * activation continuation in the merged app.tasks.MultiCallback reads it: the A/B Testing frontend
 * (a), the config cache it clears (c) and the conversion of the activated experiments (b). Remote
 * Config and A/B Testing aren't served; nothing of the app builds that continuation.
 */
class a_2(@JvmField val a: AbTesting?, @JvmField val c: d_2) {

    // The executor (b) and the activated config cache (d), which the merged
    // app.callbacks.CallbackDispatcher reads to chain the activation after a fetch (c holds the
    // fetched configs).
    @JvmField
    var b: Executor? = null

    @JvmField
    var d: d_2? = null

    /**
     * A/B Testing's frontend; the merged code calls its experiments update by this short name.
     */
    interface AbTesting {
        // replaceAllExperiments
        @Throws(AbtException::class)
        fun c(experiments: List<Map<String, String>>)
    }

    companion object {
        /**
         * Each experiment object of the array as a map of its keys to their values as strings.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun b(experiments: JSONArray): List<Map<String, String>> =
            (0 until experiments.length()).map { i ->
                val experiment = experiments.getJSONObject(i)
                experiment.keys().asSequence().associateWith { experiment.getString(it) }
            }
    }
}
