/*
 * Packs several unrelated callback interfaces into one class, with nine shared SLOT instances for
 * ids 0 through 8. Only e and g branch on id; apply, b, c, i and f act the same for every
 * instance. g rebuilds ExoPlayer objects from a Bundle, b reports the app's minimum SDK, and f
 * scores a codec 1 or 0 by its name.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public final class SwitchDelegate implements o.a_2, androidx.activity.result.b_2,
        com.google.android.exoplayer2.f_2.a_2, m6.l_2, MediaCodecUtil.e_2, fd.f_2.a_2, o9.f_2 {

    public final int id;
    public SwitchDelegate(int id) {
        this.id=id;}
    @Override
    public final Object apply(Object database){
      // Ignores id and returns whatever n gives on the r1.b_2 input.
      return ((r1.b_2)database).n();
    }
    public static final SwitchDelegate SLOT_0 = new SwitchDelegate(0);
    public static final SwitchDelegate SLOT_1 = new SwitchDelegate(1);
    public static final SwitchDelegate SLOT_2 = new SwitchDelegate(2);
    public static final SwitchDelegate SLOT_3 = new SwitchDelegate(3);
    public static final SwitchDelegate SLOT_4 = new SwitchDelegate(4);
    public static final SwitchDelegate SLOT_5 = new SwitchDelegate(5);
    public static final SwitchDelegate SLOT_6 = new SwitchDelegate(6);
    public static final SwitchDelegate SLOT_7 = new SwitchDelegate(7);
    public static final SwitchDelegate SLOT_8 = new SwitchDelegate(8);

    @Override
    public final m6.h_2[] e() {
      // Id 4 returns a fresh p6.b_2, every other id a fresh w6.e_2, each in a one-element array.
      switch (this.id) {
      case 4: 
        return new m6.h_2[]{new p6.b_2()};
      default: 
        return new m6.h_2[]{new w6.e_2()};
      }
    }


    @Override
    public final void c(Object result) {
        // The activity result is ignored.
    }



    @Override
    public final com.google.android.exoplayer2.f_2 g(Bundle bundle) {
      switch (this.id) {
      case 2: 
        {
          com.google.android.exoplayer2.p_2.c_2.a_2 builder = new com.google.android.exoplayer2.p_2.c_2.a_2();
          // With no keys at all the builder gets start 0, end Long.MIN_VALUE and three false
          // flags; start must be at least 0 and end either Long.MIN_VALUE or at least 0, each
          // condition passed to z7.a_2.a.
          long startPosition = bundle.getLong(com.google.android.exoplayer2.p_2.c_2.a(0), 0L);
          z7.a_2.a(startPosition >= 0L);
          builder.a = startPosition;
          long endPosition = bundle.getLong(com.google.android.exoplayer2.p_2.c_2.a(1), Long.MIN_VALUE);
          z7.a_2.a(endPosition == Long.MIN_VALUE || endPosition >= 0L);
          builder.b = endPosition;
          builder.c = bundle.getBoolean(com.google.android.exoplayer2.p_2.c_2.a(2), false);
          builder.d = bundle.getBoolean(com.google.android.exoplayer2.p_2.c_2.a(3), false);
          builder.e = bundle.getBoolean(com.google.android.exoplayer2.p_2.c_2.a(4), false);
          return new com.google.android.exoplayer2.p_2.d_2(builder);
        }
      default: {
        // Integer.toString(0, 36) is "0", so the list is read from key "0"; a missing list gives
        // ua.f0_2.e instead of a conversion.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        ua.o_2 groups;
        if (parcelableArrayList == null) {
          groups = ua.f0_2.e;
        } else {
          groups = z7.b_2.a(com.google.android.exoplayer2.d0_2.a_2.f, parcelableArrayList);
        }
        return new com.google.android.exoplayer2.d0_2(groups);  }
      }
    }

    @Override
    public final String b(Object context) {
      ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
      // Returns minSdkVersion as text, for example "21", or an empty string when no
      // ApplicationInfo comes back.
      return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }


    @Override
    public final o9.g_2 i(Object result) {
        return Tasks.d(null);
    }
    @Override
    public final int f(Object codecInfo) {
        // The prefix match is case-sensitive: "OMX.google.x" scores 1, while "omx.google.x" or any
        // other name scores 0.
        boolean isGoogleCodec = ((com.google.android.exoplayer2.mediacodec.d_2)codecInfo).a.startsWith("OMX.google");
        return isGoogleCodec ? 1 : 0;
    }

}
