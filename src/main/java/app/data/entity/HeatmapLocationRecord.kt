/*
 * Holds a latitude, longitude and timestamp point with an id; unlike the other records here it has
 * no JSON form.
 */
package app.data.entity

data class HeatmapLocationRecord(
    @JvmField val id: Long,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val timestamp: Long
) {
    constructor(
        latitude: Double,
        longitude: Double,
        timestamp: Long
    ) : this(0, latitude, longitude, timestamp)
}
