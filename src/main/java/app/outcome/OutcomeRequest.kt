/*
 * Takes an outcome JSON body and an r3_2 callback to send with it.
 */
package app.outcome

import com.onesignal.r3_2
import org.json.JSONObject

interface OutcomeRequest {
    fun send(body: JSONObject, callback: r3_2)
}
