package extensions

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** Centres the camera on a point, keeping the current zoom. */
fun GoogleMap.moveCamera(target: LatLng) = moveCamera(CameraUpdateFactory.newLatLng(target))
