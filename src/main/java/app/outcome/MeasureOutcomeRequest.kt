/*
 * Passes outcome bodies to b4_2.c under the outcomes/measure path.
 */
package app.outcome

import com.onesignal.b4_2
import com.onesignal.e4_2
import com.onesignal.f4_2
import com.onesignal.o3_2
import com.onesignal.r3_2
import java.util.Objects
import org.json.JSONObject

class MeasureOutcomeRequest(client: o3_2) : ClientOutcomeRequest(client) {
    override fun send(body: JSONObject, callback: r3_2) {
        // Throws ClassCastException before any call unless the client is an f4_2.
        Objects.requireNonNull(client as f4_2)
        b4_2.c("outcomes/measure", body, e4_2(callback))
    }
}
