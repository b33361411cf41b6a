package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.logging.AndroidUtils;

import com.zalnera.wallace.presentation.rewards.RewardsProfileActivity;
import com.zalnera.wallace.presentation.send.ScanQrActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Only a, apply and f switch on id. The methods c, d, e and g ignore id and cast target to their
 * own type, so target must match whichever of these is used.
 */
public final class MultiCallback implements o.a_2, androidx.activity.result.b_2, ve.a_2, e6.a_2.a_3, d6.v_2.a_2,
        z7.m_2.a_2, qb.a_2, o9.a_2 {

  public final Object target;
  public final int id;


  
  public MultiCallback(Object target,int id) {
      this.id=id;this.target=target;}
  @Override
  public final void a(Object listener){
    switch (id) {
    case 5: 
      {
        com.google.android.exoplayer2.j player = (com.google.android.exoplayer2.j) this.target;
        ((com.google.android.exoplayer2.v_2.c_2) listener).L(player.N);
        return;
      }
    default: 
      ((i6.b_2) listener).N();
      return;
    } }

  @Override
  public final Object apply(Object input){
    switch (id) {
    case 0: 
      ((r1.b_2) input).q((String) this.target);
      return null;
    default: 
      {
        d6.v_2 eventStore = (d6.v_2) this.target;
        Cursor cursor = (Cursor) input;
        // Column 0 holds the event id and column 1 the source. Every row is reported as
        // MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
          int eventId = cursor.getInt(0);
          String source = cursor.getString(1);
          eventStore.d(eventId, z5.c_2.a_2.MESSAGE_TOO_OLD, source);
        }
        return null;
      }
    } }

    @Override
    public final void c(Object result) {
      RewardsProfileActivity rewardsProfileActivity0 = (RewardsProfileActivity)this.target;
      Boolean granted = (Boolean) result;
      if(granted) {
        rewardsProfileActivity0.getViewModel().onDiskPermissionGranted();
      } else if (rewardsProfileActivity0.shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= 33
              ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE")) {
        rewardsProfileActivity0.logInfo2("disk permissions rejected, but can be asked again");
      } else {
        rewardsProfileActivity0.openAppSettings();
      }
    }
    
    @Override
    public final Object d() {
      c6.q initializer = (c6.q)this.target;
      for(w5.q transportContext: initializer.b.F()) {
        initializer.c.b(transportContext, 1);
      }
      return null;
    }

    @Override
    public final void e(ve.b_2 scanResult) {
      Activity activity = (ScanQrActivity) this.target;
      String text = scanResult.a.a;
      // Null or empty text gives a 300 ms vibration and result code 1. Anything else gives 50 ms
      // and result code -1 (RESULT_OK).
      if (text != null && text.length() > 0) {
        AndroidUtils.vibrate(activity, 50L);
        Intent intent = new Intent();
        String address = scanResult.a.a;
        if (address == null) {
          address = "";
        }
        // Strips the "ethereum:" scheme from scanned payment URIs.
        intent.putExtra("waddress_arg",
                address.length() > 0 && hi.m_2.q0(address, "ethereum:", false)
                ? (String) hi.m_2.E0(address, new String[]{":"}).get(1) : address);
        activity.setResult(-1, intent);
        activity.finish();
      } else {
        AndroidUtils.vibrate(activity, 300L);
        activity.setResult(1);
        activity.finish();
      }
    }

    @Override
    public final Object f(o9.g_2 task) {
      // success turns false only when the task itself failed.
      boolean success = true;
      switch (id) {
      case 8: 
        {
          if (task.o()) {
            sb.z report = (sb.z) task.k();
            report.c();
            File file = report.b();
            // A failed delete is only logged and still counts as success.
            if (file.delete()) {
              file.getPath();
            } else {
              Log.w("FirebaseCrashlytics",
                      a2.n_2.b("Crashlytics could not delete report file: ").append(file.getPath())
                      .toString(), null);
            }
          } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.j());
            success = false;
          }
          return success;
        }
      default: 
        {
          gd.a_2 configController = (gd.a_2) this.target;
          if (task.o()) {
            hd.d_2 activatedCache = configController.c;
            synchronized (activatedCache) {
              // The two locks are taken one after the other, never nested. The cache is reset
              // before the file is deleted.
              activatedCache.c = (o9.y_2) Tasks.d(null);
            }
            hd.i_2 storage = activatedCache.b;
            synchronized (storage) {
              storage.a.deleteFile(storage.b);
            }
            // A null result is logged, but success stays true.
            if (task.k() != null) {
              JSONArray experiments = ((hd.e_2) task.k()).d;
              if (configController.a != null) {
                // Parse and ABT errors are logged and not rethrown, so success stays true.
                try {
                  List<Map<String, String>> list = gd.a_2.b(experiments);
                  configController.a.c(list);
                } catch (JSONException e) {
                  Log.e("FirebaseRemoteConfig",
                          "Could not parse ABT experiments from the JSON response.", e);
                } catch (AbtException e) {
                  Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                }
              }
            } else {
              Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
          } else {
            success = false;
          }
          return success;
        }
      }
    }

    @Override
    public final void g(Bundle bundle) {
      ((ob.a_2) this.target).a.g(bundle);
    }
}
