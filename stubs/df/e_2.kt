// Stand-in for Kochava's JSON object under the short name Analytics uses, over org.json: y() makes
// an empty one; n, B, A and q put a string, number, boolean or nested object; b() and c() give a
// copy of its contents (the payload that a new e_2 then wraps).
package df

import org.json.JSONObject

class e_2(
    private val json: JSONObject = JSONObject(),
) {
    fun n(key: String, value: String) = synchronized(this) { json.put(key, value); Unit }

    fun B(key: String, value: Double) = synchronized(this) { json.put(key, value); Unit }

    fun A(key: String, value: Boolean) = synchronized(this) { json.put(key, value); Unit }

    fun q(key: String, value: JSONObject) = synchronized(this) { json.put(key, value); Unit }

    fun length(): Int = synchronized(this) { json.length() }

    fun b(): JSONObject = synchronized(this) { JSONObject(json.toString()) }

    fun c(): JSONObject = b()

    override fun toString(): String = synchronized(this) { json.toString() }

    companion object {
        @JvmStatic
        fun y(): e_2 = e_2()
    }
}
