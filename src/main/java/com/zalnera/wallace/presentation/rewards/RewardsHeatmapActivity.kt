package com.zalnera.wallace.presentation.rewards

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.HeatmapTileProvider
import databinding.ActivityRewardsHeatmapBinding
import extensions.moveCamera
import extensions.onClick
import app.rewards.heatmap.MapConstants
import app.callbacks.LiveDataObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import rewards.viewmodel.RewardsHeatmapViewModel

class RewardsHeatmapActivity : BasePopupActivity(), OnMapReadyCallback {

    // -- Google Map
    private var googleMap: GoogleMap? = null

    @JvmField
    var tileOverlay: HeatmapTileProvider? = null

    @JvmField
    var heatmapLayer: TileOverlay? = null

    override fun onContentReady() {
        viewModel.locationState.observe(this) { location ->
            centerMapOnLocation(location)
        }
        viewModel.locationEnabledView.observe(this) { enabled ->
            // Recentres and shows the disabled centre icon while the map doesn't follow.
            LiveDataObserver(this, 5).onChanged(enabled)
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        lifecycle.addObserver(viewModel.rewardsTransactions.StoppableLifecycleObserver())
        // Any earlier layer reference is dropped before the map is requested, so locationsState
        // builds a fresh overlay on the map that getMapAsync delivers.
        releaseHeatmapLayer()

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        binding.ivCenterMap.onClick {
            val locationEnabled = viewModel.locationEnabled
            // This throws if locationEnabled has never been given a value.
            locationEnabled.value = !locationEnabled.value!!
        }
    }

    fun releaseHeatmapLayer() {
        heatmapLayer?.remove()
        heatmapLayer = null
        tileOverlay = null
    }

    fun centerMapOnLocation(location: Location?) {
        // Both observers call this, so turning the view flag on recenters at once if a location is
        // already known. With no location the camera stays where it is.
        if (location != null && viewModel.locationEnabledView.value == true) {
            googleMap?.moveCamera(LatLng(location.latitude, location.longitude))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // setMapStyle returns false when the style cannot be parsed, and the map then keeps its
        // default look.
        if (!map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))) {
            Log.w("GoogleMapExtensions", "Couldn't load raw.map_style")
        }

        // Either permission suffices. Enabling the my-location layer without one of them throws a
        // SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
        }

        map.uiSettings.run {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
            isIndoorLevelPickerEnabled = false
        }

        // Center the camera on the user's location, or on the default location if none is known
        if (viewModel.locationEnabledView.value == true) {
            // If no location is known yet, the camera falls back to the default location.
            map.moveCamera(viewModel.locationState.value?.let { LatLng(it.latitude, it.longitude) }
                ?: MapConstants.defaultLocation)
        }

        map.setOnMapClickListener { latLng ->
            val lat = "%.6f".format(latLng.latitude)
            val lng = "%.6f".format(latLng.longitude)
            println("MAP CLICKED: $lat, $lng")
        }

        // The stored locations are narrowed to the last 24 hours' (locationsState), which the map
        // shows.
        viewModel.locationsFlow.observe(this) { locations ->
            viewModel.onLocations(locations)
        }
        // The overlay is built only once and only from a non-empty list, because the heatmap
        // builder and setData reject an empty data set: with no recent point the layer goes.
        // Later point changes reach the same provider; setData alone does not redraw tiles that
        // were already rendered, so the tile cache is cleared to show the new heat.
        viewModel.locationsState.observe(this) { locations ->
            if (locations.isEmpty()) {
                releaseHeatmapLayer()
            } else if (heatmapLayer == null) {
                val provider = HeatmapTileProvider.Builder().data(locations.map { LatLng(it.latitude, it.longitude) }).build()
                tileOverlay = provider
                heatmapLayer = map.addTileOverlay(TileOverlayOptions().tileProvider(provider))
            } else {
                tileOverlay?.setData(locations.map { LatLng(it.latitude, it.longitude) })
                heatmapLayer?.clearTileCache()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardsHeatmapBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // The overlay is removed while the map reference is still held, and only then is the map
        // released.
        releaseHeatmapLayer()

        googleMap = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        viewModel.run {
            // The flag keeps repeated resumes from launching a second coroutine while one has
            // already been started.
            if (!heatmapActive) {
                heatmapActive = true
                launch(Dispatchers.IO) {
                    onResumeCoroutine()
                }
            }
        }
    }

    override val tag = "RewardsHeatmapActivity"
    override val screenName: String
        get() = tag

    val viewModel by viewModel<RewardsHeatmapViewModel>()

    lateinit var binding: ActivityRewardsHeatmapBinding

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RewardsHeatmapActivity::class.java)
        }
    }
}
