// Part of the stand-in servers (not the app): the attribution server the tracker (the app's
// install tracker, an ad service) sends its payloads to. It keeps every payload it is sent, in
// order, and answers as a plain server would: init with an init response that leaves every setting
// at the tracker's defaults, attribution with "not attributed" (an organic install), anything else
// with success.
package standin

import com.google.gson.JsonObject

class Attribution {
    private val received = mutableListOf<JsonObject>()

    /** The payloads sent so far ({"action": "init", ...}). */
    val payloads: List<JsonObject> get() = synchronized(received) { received.toList() }

    fun init(payload: JsonObject): Any = record(payload).let { mapOf("config" to emptyMap<String, Any>()) }

    fun attribution(payload: JsonObject): Any = record(payload).let {
        mapOf("data" to mapOf("attribution" to mapOf("network" to "unattributed"), "first_install" to true))
    }

    fun track(payload: JsonObject): Any = record(payload).let { mapOf("success" to "1") }

    private fun record(payload: JsonObject) {
        payload.str("action")
        synchronized(received) { received += payload }
    }
}
