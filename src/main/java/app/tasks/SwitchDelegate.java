package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;

import mediacodec.MediaCodecUtil;

/**
 * One class serves several callback interfaces. Some methods switch on id and the rest ignore it.
 * The SLOT instances are shared, which is possible because id is final.
 */
public final class SwitchDelegate implements Function, ActivityResultCallback,
        Bundleable.Creator, ExtractorsFactory, MediaCodecUtil.e_2, LibraryVersionComponent.VersionExtractor, SuccessContinuation {

    public final int id;
    public SwitchDelegate(int id) {
        this.id=id;}
    @Override
    public final Object apply(Object database){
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
    public final Extractor[] createExtractors() {
      switch (this.id) {
      case 4: 
        return new Extractor[]{new p6.b_2()};
      default: 
        return new Extractor[]{new w6.e_2()};
      }
    }


    @Override
    public final void onActivityResult(Object result) {
        // The activity result is ignored.
    }



    @Override
    public final Bundleable fromBundle(Bundle bundle) {
      // Each layout is read by the served library's own creator, which these bodies were copied
      // from.
      switch (this.id) {
      case 2: 
        return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
      default:
        return Tracks.CREATOR.fromBundle(bundle);
      }
    }

    @Override
    public final String extract(Object context) {
      ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
      // Returns an empty string when there is no ApplicationInfo. Otherwise it returns the decimal
      // minSdkVersion, e.g. "21".
      return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }


    @Override
    public final Task then(Object result) {
        return Tasks.forResult(null);
    }
    @Override
    public final int f(Object codecInfo) {
        // The prefix match is case-sensitive. It returns 1 for "OMX.google..." names and 0 for all
        // others.
        boolean isGoogleCodec = ((MediaCodecInfo)codecInfo).name.startsWith("OMX.google");
        return isGoogleCodec ? 1 : 0;
    }

}
