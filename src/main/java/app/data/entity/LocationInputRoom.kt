package app.data.entity

import org.json.JSONObject

data class LocationInputRoom(
    val id: Long,
    val seqNumber: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val timestamp: Long,
    val accuracy: Float,
    val elapsedRealtimeNanos: Long,
    val battery: Double
) : JsonConvertible {

    /**
     * Some keys differ from the property names: elapsedRealtimeNanos is written as "ern" and
     * seqNumber as "seq_number".
     */
    override fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("latitude", latitude)
        .put("longitude", longitude)
        .put("altitude", altitude)
        .put("accuracy", accuracy)
        .put("timestamp", timestamp)
        .put("ern", elapsedRealtimeNanos)
        .put("battery", battery)
        .put("seq_number", seqNumber)
}
