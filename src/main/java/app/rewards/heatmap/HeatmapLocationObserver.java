package app.rewards.heatmap;

import android.os.RemoteException;

import androidx.lifecycle.Observer;

import com.zalnera.wallace.R;
import com.zalnera.wallace.presentation.rewards.RewardsHeatmapActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import checks.NullChecks;
import collections.CollectionUtils;
import compat.ResourceCompat;
import location.RewardLocation;
import mapmodel.OverlayHandle;
import mapmodel.OverlayOptions;
import mapmodel.TileProviderAdapter;
import maps.MapController;
import mapsinternal.TileOverlayDelegate;
import tiles.ColorGradient;
import tiles.HeatmapProvider;

/**
 * Keeps one heatmap tile overlay on the map in step with each new list of reward locations.
 */
public final class HeatmapLocationObserver implements Observer {

    public final RewardsHeatmapActivity activity;
    public final MapController googleMap;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // An empty list drops the layer and returns before any provider is built, so the builder
        // below never sees zero points.
        if (list.isEmpty()) {
            activity.releaseHeatmapLayer();
            return;
        }
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RewardLocation location = (RewardLocation) it.next();
            arrayList.add(new LatLng(location.latitude, location.longitude));
        }
        // The provider is built once and then reused; later lists only replace its data.
        if (activity.tileOverlay == null) {
            int[] iArr = {ResourceCompat.ColorProvider.getColor(activity, R.color.heatmap_invisible), ResourceCompat.ColorProvider.getColor(activity, R.color.heatmap_low), ResourceCompat.ColorProvider.getColor(activity, R.color.heatmap_high)};
            // Colors are placed by intensity: 0 uses heatmap_invisible, 0.1 heatmap_low, 1.0
            // heatmap_high.
            float[] fArr = {0.0f, 0.1f, 1.0f};
            HeatmapProvider.Builder builder = new HeatmapProvider.Builder();
            builder.gradient = new ColorGradient(iArr, fArr, 512);
            builder.opacity = 0.8d;
            builder.data = HeatmapProvider.wrapData(arrayList);
            if (builder.data.isEmpty()) {
                throw new IllegalArgumentException("No input points.");
            }
            if (builder.data == null) {
                throw new IllegalStateException("No input data: you must use either .data or .weightedData before building");
            }
            activity.tileOverlay = new HeatmapProvider(builder);
        } else {
            HeatmapProvider provider = activity.tileOverlay;
            provider.setWeightedData(HeatmapProvider.wrapData(arrayList));
        }
        OverlayHandle overlayHandle = activity.heatmapLayer;
        if (overlayHandle != null) {
            // Existing overlay: redraw its tiles with the new data.
            try {
                overlayHandle.delegate.clearTileCache();
                return;
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        OverlayOptions options = new OverlayOptions();
        // A negative z-index keeps the heatmap below overlays left at the default of 0.
        options.zIndex = -30.0f;
        HeatmapProvider provider2 = activity.tileOverlay;
        NullChecks.checkNotNull(provider2);
        options.tileProvider = new TileProviderAdapter(provider2);
        RewardsHeatmapActivity rewardsHeatmapActivity = activity;
        try {
            TileOverlayDelegate overlayDelegate = googleMap.delegate.addTileOverlay(options);
            // With a null delegate the layer stays null, so the next list tries to add the overlay
            // again.
            OverlayHandle newHandle = overlayDelegate != null ? new OverlayHandle(overlayDelegate) : null;
            rewardsHeatmapActivity.heatmapLayer = newHandle;
        } catch (RemoteException e) {
            // onChanged cannot throw checked exceptions, so the remote failure is rethrown
            // unchecked.
            throw new RuntimeRemoteException(e);
        }
    }

    public HeatmapLocationObserver(RewardsHeatmapActivity rewardsHeatmapActivity, MapController mapController) {
        activity = rewardsHeatmapActivity;
        googleMap = mapController;
    }
}
