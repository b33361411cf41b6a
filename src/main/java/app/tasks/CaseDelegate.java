/*
 * Packs several unrelated callback interfaces into one class whose int id picks the branch in
 * apply and g. The nine SLOT constants are shared instances for ids 0 through 8, and a, b, c and e
 * behave the same whatever the id. apply maps pages or encodes values, g rebuilds ExoPlayer
 * objects from a Bundle, and b names the device form factor.
 */
package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zalnera.wallace.data.model.RewardsClaimHistoryItem;
import com.zalnera.wallace.data.repositories.PagedRepository;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;

import java.util.ArrayList;
import java.util.Objects;

import rewards.viewmodel.RewardsHistoryViewModel;

public final class CaseDelegate implements o.a_2, androidx.activity.result.b_2, z7.m_2.a_2,
        com.google.android.exoplayer2.f_2.a_2, m6.l_2, fd.f_2.a_2, t5.e_2 {
    /**
     * Shared instances, one per id from 0 to 8; id is final, so one slot can serve every caller.
     */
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
    /**
     * Ignores id: every call hands the listener's h the same timeout-wrapped playback exception.
     */
    @Override
    public final void a(Object listener) {
        ((com.google.android.exoplayer2.v_2.c_2)listener).h(ExoPlaybackException.c(new ExoTimeoutException(1), 1003));
    }
    @Override
    public final Object apply(Object input){
      // Only ids 0 and 2 have their own branch; every other id, 1 included, falls to the default
      // and expects an ed.i_2 input.
      switch (id) {
      case 0: 
        return null;
      case 2: 
        {
          // Wraps each claim item in a ClaimItem in order and keeps the page index, so index 3
          // with five items becomes index 3 with five wrappers.
          PagedRepository.Page page = (PagedRepository.Page) input;
          Iterable items = page.items;
          ArrayList list = new ArrayList<>(rh.i_2.T(items, 10));
          for (RewardsClaimHistoryItem item : (Iterable<RewardsClaimHistoryItem>) items) {
            list.add(new RewardsHistoryViewModel.ClaimItem(item));
          }
          int pageIndex = page.pageIndex;
          return new PagedRepository.Page<>(list, pageIndex);
        }
      default: 
        return ((ed.i_2) input).toByteArray();
      }
    }


    @Override
    public final String b(Object context) {
        // Features are checked in a fixed order and the first match wins, so a device reporting
        // both television and watch yields "tv"; no match yields an empty string.
        Context context0 = (Context) context;
        int i1 = Build.VERSION.SDK_INT;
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
        // The embedded check runs only on API level 26 or higher.
        if(i1 >= 26 && context0.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
          return "embedded";
        }
        return "";
    }

    @Override
    public final com.google.android.exoplayer2.f_2 g(Bundle bundle) {
      switch (id) {
      case 4: 
        // Id 4 rebuilds one object from five keyed values, each falling back to its default when
        // its key is absent.
        return new com.google.android.exoplayer2.p_2.f_2(bundle.getLong(com.google.android.exoplayer2.p_2.f_2.a(0),
                -9223372036854775807L),
                bundle.getLong(com.google.android.exoplayer2.p_2.f_2.a(1), -9223372036854775807L),
                bundle.getLong(com.google.android.exoplayer2.p_2.f_2.a(2), -9223372036854775807L),
                bundle.getFloat(com.google.android.exoplayer2.p_2.f_2.a(3), -3.4028235E38F),
                bundle.getFloat(com.google.android.exoplayer2.p_2.f_2.a(4), -3.4028235E38F));
      default: 
        {
          z4.f_2 groupCreator = i7.g0_2.f;
          Bundle groupBundle = bundle.getBundle(com.google.android.exoplayer2.d0_2.a_2.a(0));
          // The nested group bundle is required: a missing one throws NullPointerException before
          // anything is built.
          Objects.requireNonNull(groupBundle);
          i7.g0_2 group = (i7.g0_2) groupCreator.g(groupBundle);
          // Fresh arrays sized to group.a go to ta.f_2.a along with the stored arrays, which
          // getIntArray and getBooleanArray return as null when their keys are absent.
          int[] trackSupport = ta.f_2.a(bundle.getIntArray(com.google.android.exoplayer2.d0_2.a_2.a(1)),
                  new int[group.a]);
          boolean[] trackSelected = ta.f_2.a(bundle.getBooleanArray(com.google.android.exoplayer2.d0_2.a_2.a(3)),
                  new boolean[group.a]);
          boolean adaptive = bundle.getBoolean(com.google.android.exoplayer2.d0_2.a_2.a(4), false);
          return new com.google.android.exoplayer2.d0_2.a_2(group, adaptive, trackSupport, trackSelected);
        }
      }
    }

    @Override
    public final void c(Object result) {
        // The activity result is ignored.
    }

    @Override
    public final m6.h_2[] e() {
        // Builds a new one-element array with a fresh q6.a_2 on each call.
        return new m6.h_2[]{new q6.a_2()};
    }
}
