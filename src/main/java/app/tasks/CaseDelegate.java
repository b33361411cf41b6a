package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zalnera.wallace.data.model.RewardsClaimHistoryItem;
import com.zalnera.wallace.data.repositories.PagedRepository;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.datatransport.Transformer;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;

import com.zalnera.wallace.data.repositories.ExposedPagedState;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import rewards.viewmodel.RewardsHistoryViewModel;

/**
 * One class serves several callback interfaces. Only apply and fromBundle switch on id. The shared SLOT
 * instances work because id is final.
 */
public final class CaseDelegate implements Function, ActivityResultCallback, ListenerSet.Event,
        Bundleable.Creator, ExtractorsFactory, LibraryVersionComponent.VersionExtractor, Transformer {
    public static final CaseDelegate SLOT_0 = new CaseDelegate(0);
    public static final CaseDelegate SLOT_1 = new CaseDelegate(1);
    public static final CaseDelegate SLOT_2 = new CaseDelegate(2);
    public static final CaseDelegate SLOT_3 = new CaseDelegate(3);
    public static final CaseDelegate SLOT_4 = new CaseDelegate(4);
    public static final CaseDelegate SLOT_5 = new CaseDelegate(5);
    public static final CaseDelegate SLOT_6 = new CaseDelegate(6);
    public static final CaseDelegate SLOT_7 = new CaseDelegate(7);
    public static final CaseDelegate SLOT_8 = new CaseDelegate(8);
    public   final int id;
    public CaseDelegate(int id) {
        this.id=id;}
    @Override
    public final void invoke(Object listener) {
        ((com.google.android.exoplayer2.v_2.c_2)listener).h(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }
    @Override
    public final Object apply(Object input){
      switch (id) {
      // Id 0 returns null. Id 2 converts a page. Every other id expects an ed.i_2 and returns its
      // bytes.
      case 0: 
        return null;
      case 2: 
        {
          PagedRepository.PagedData page = (PagedRepository.PagedData) input;
          Iterable items = page.getItems();
          ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
          // Item order and the page state are kept. Only the item type changes.
          for (RewardsClaimHistoryItem item : (Iterable<RewardsClaimHistoryItem>) items) {
            list.add(new RewardsHistoryViewModel.HistoryItem(item));
          }
          ExposedPagedState pagedState = page.getPagedState();
          return new PagedRepository.PagedData<>(list, pagedState);
        }
      default: 
        return ((ed.i_2) input).toByteArray();
      }
    }


    @Override
    public final String extract(Object context) {
        Context context0 = (Context) context;
        int i1 = Build.VERSION.SDK_INT;
        // Checks run in a fixed order: tv, watch, automotive, then embedded. A device reporting
        // several of these features gets the first match. An empty string means none matched.
        boolean boolean0 = context0.getPackageManager().hasSystemFeature("android.hardware.type.television");
        if(boolean0) {
          return "tv";
        }
        boolean boolean1 = context0.getPackageManager().hasSystemFeature("android.hardware.type.watch");
        if(boolean1) {
          return "watch";
        }
        boolean boolean2 = context0.getPackageManager().hasSystemFeature("android.hardware.type.automotive");
        if(boolean2) {
          return "auto";
        }
        // The embedded feature is consulted only on API 26 and above.
        if(i1 >= 26 && context0.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
          return "embedded";
        }
        return "";
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
      // Each layout is read by the served library's own creator, which these bodies were copied
      // from.
      switch (id) {
      case 4: 
        return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
      default: 
        return Tracks.Group.CREATOR.fromBundle(bundle);
      }
    }

    @Override
    public final void onActivityResult(Object result) {
        // The activity result is ignored.
    }

    @Override
    public final Extractor[] createExtractors() {
        // Ignores id.
        return new Extractor[]{new q6.a_2()};
    }
}
