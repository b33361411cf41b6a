/*
 * Holds one fixed coordinate pair, internal to this module, used as the default map position.
 */
package app.rewards.heatmap

import com.google.android.gms.maps.model.LatLng

internal object MapConstants {
    val defaultLocation = LatLng(40.4633946, -3.6846804)
}
