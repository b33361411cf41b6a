/*
 * Holds one location fix with altitude, accuracy, battery level and sequence number, and turns it
 * into JSON.
 */
package app.data.entity

import org.json.JSONObject

data class LocationInputRecord(
    @JvmField val id: Long,
    @JvmField val seqNumber: Long,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val altitude: Double,
    @JvmField val timestamp: Long,
    @JvmField val accuracy: Float,
    @JvmField val elapsedRealtimeNanos: Long,
    @JvmField val battery: Double
) : JsonConvertible {

    /**
     * elapsedRealtimeNanos is written under the short key ern and seqNumber under seq_number;
     * every other key is the property name.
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
