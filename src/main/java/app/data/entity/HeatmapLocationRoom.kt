package app.data.entity

data class HeatmapLocationRoom(
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long
) {
    /**
     * This constructor fixes id at 0 for every record built through it.
     */
    constructor(
        latitude: Double,
        longitude: Double,
        timestamp: Long
    ) : this(0, latitude, longitude, timestamp)
}
