/*
 * Turns each new list of location records into a heatmap layer on the Google map, with the
 * activity holding the state between calls. Records become LatLng points. The activity's
 * HeatmapTileProvider (kept in its tileOverlay field) is built on the first non-empty list and
 * refilled by setData after that. The map overlay, kept in heatmapLayer, is added once and later
 * only has its tile cache cleared. An empty list hands cleanup to the activity.
 */
package app.rewards.heatmap;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zalnera.wallace.R;
import com.zalnera.wallace.presentation.rewards.RewardsHeatmapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.entity.HeatmapLocationRecord;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HeatmapLocationObserver implements Observer {

    public final RewardsHeatmapActivity activity;
    public final GoogleMap googleMap;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // Returning here keeps an empty list away from both the builder and setData.
        if (list.isEmpty()) {
            activity.releaseHeatmapLayer();
            return;
        }
        // The list's size sets the starting capacity; non-collections fall back to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            HeatmapLocationRecord location = (HeatmapLocationRecord) it.next();
            arrayList.add(new LatLng(location.latitude, location.longitude));
        }
        // The provider is built only once, so gradient and opacity are fixed at creation and later
        // lists change only the points.
        if (activity.tileOverlay == null) {
            int[] iArr = {ContextCompat.getColor(activity, R.color.heatmap_invisible), ContextCompat.getColor(activity, R.color.heatmap_low), ContextCompat.getColor(activity, R.color.heatmap_high)};
            // Start points pair with the colours: intensity 0 is invisible, 0.1 is the low colour
            // and 1.0 is the high colour; 512 is the colour map size.
            float[] fArr = {0.0f, 0.1f, 1.0f};
            // The builder rejects an empty list ("No input points."), which the check above
            // rules out.
            HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
            builder.gradient(new Gradient(iArr, fArr, 512));
            builder.opacity(0.8d);
            builder.data(arrayList);
            activity.tileOverlay = builder.build();
        } else {
            HeatmapTileProvider provider = activity.tileOverlay;
            provider.setData(arrayList);
        }
        TileOverlay overlayHandle = activity.heatmapLayer;
        if (overlayHandle != null) {
            // Existing overlay: redraw its tiles with the new data.
            overlayHandle.clearTileCache();
            return;
        }
        TileOverlayOptions options = new TileOverlayOptions();
        // A z-index of -30 draws the heatmap beneath overlays with a higher z-index.
        options.zIndex(-30.0f);
        HeatmapTileProvider provider2 = activity.tileOverlay;
        // Both branches above assign the provider, so this check passes here.
        Intrinsics.checkNotNull(provider2);
        options.tileProvider(provider2);
        RewardsHeatmapActivity rewardsHeatmapActivity = activity;
        // With no overlay added the layer stays null, so the next list tries to add the overlay
        // again.
        rewardsHeatmapActivity.heatmapLayer = googleMap.addTileOverlay(options);
    }

    public HeatmapLocationObserver(RewardsHeatmapActivity rewardsHeatmapActivity, GoogleMap mapController) {
        activity = rewardsHeatmapActivity;
        googleMap = mapController;
    }
}
