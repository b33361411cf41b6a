/*
 * Implements many single-method callbacks in one class, where target holds the object each
 * callback acts on and id picks the branch in invoke, apply and then; the other callbacks ignore
 * id. The branches cover listener events, a SQL statement or cursor pass, a storage permission
 * result, transport rescheduling, a scanned QR code, and completion of a crash report enqueue or a
 * config activation. Each caller must pass a target of the type its branch casts to, or the cast
 * throws ClassCastException.
 */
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
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.google.firebase.abt.AbtException;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.text.StringsKt;

public final class MultiCallback implements Function, ActivityResultCallback, BarcodeCallback, SynchronizationGuard.CriticalSection, d6.v_2.a_2,
        ListenerSet.Event, qb.a_2, Continuation {

  public final Object target;
  public final int id;


  
  public MultiCallback(Object target,int id) {
      this.id=id;this.target=target;}
  @Override
  public final void invoke(Object listener){
    // Only id 5 has its own branch; every other id calls N on the listener.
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
      ((SupportSQLiteDatabase) input).execSQL((String) this.target);
      return null;
    default: 
      {
        d6.v_2 eventStore = (d6.v_2) this.target;
        Cursor cursor = (Cursor) input;
        // moveToNext starts before the first row, so each row is visited once and an empty cursor
        // makes no calls; column 0 is read as an int, column 1 as a string, and each pair is
        // marked MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
          int eventId = cursor.getInt(0);
          String source = cursor.getString(1);
          eventStore.d(eventId, z5.c_2.a_2.MESSAGE_TOO_OLD, source);
        }
        return null;
      }
    } }

    @Override
    public final void onActivityResult(Object result) {
      RewardsProfileActivity rewardsProfileActivity0 = (RewardsProfileActivity)this.target;
      // Unboxing means a null result throws NullPointerException.
      Boolean granted = (Boolean) result;
      if(granted) {
        rewardsProfileActivity0.getViewModel().onDiskPermissionGranted();
      } else if (rewardsProfileActivity0.shouldShowRequestPermissionRationale(Build.VERSION.SDK_INT >= 33
              ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE")) {
        rewardsProfileActivity0.logInfo("disk permissions rejected, but can be asked again");
      } else {
        rewardsProfileActivity0.openAppSettings();
      }
    }
    
    /**
     * Runs as a SynchronizationGuard critical section: each active context from b is scheduled on
     * c with the same argument 1.
     */
    @Override
    public final Object execute() {
      c6.q initializer = (c6.q)this.target;
      for(TransportContext transportContext: initializer.b.loadActiveContexts()) {
        initializer.c.schedule(transportContext, 1);
      }
      return null;
    }

    @Override
    public final void barcodeResult(BarcodeResult scanResult) {
      Activity activity = (ScanQrActivity) this.target;
      String text = scanResult.getText();
      // Null or empty text is a failed scan: a 300 ms vibration and result code 1; otherwise a 50
      // ms vibration and result -1 with the address extra.
      if (text != null && text.length() > 0) {
        AndroidUtils.vibrate(activity, 50L);
        Intent intent = new Intent();
        String address = scanResult.getText();
        if (address == null) {
          address = "";
        }
        // Strips the "ethereum:" scheme from scanned payment URIs.
        intent.putExtra("waddress_arg",
                address.length() > 0 && StringsKt.startsWith(address, "ethereum:", false)
                ? StringsKt.split(address, new String[]{":"}, false, 0).get(1) : address);
        activity.setResult(-1, intent);
        activity.finish();
      } else {
        AndroidUtils.vibrate(activity, 300L);
        activity.setResult(1);
        activity.finish();
      }
    }

    @Override
    public final Object then(Task task) {
      // The returned Boolean is true only when the task succeeded; id 8 handles a crash report and
      // every other id a config activation.
      boolean success = true;
      switch (id) {
      case 8: 
        {
          if (task.isSuccessful()) {
            sb.z report = (sb.z) task.getResult();
            report.c();
            File file = report.b();
            // A failed delete is logged as a warning but still counts as success.
            if (file.delete()) {
              file.getPath();
            } else {
              Log.w("FirebaseCrashlytics",
                      new StringBuilder("Crashlytics could not delete report file: ").append(file.getPath())
                      .toString(), null);
            }
          } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            success = false;
          }
          return success;
        }
      default: 
        {
          gd.a_2 configController = (gd.a_2) this.target;
          if (task.isSuccessful()) {
            hd.d_2 activatedCache = configController.c;
            // Each shared object is changed under its own lock: the cached task becomes a
            // completed null task, then the stored file is removed.
            synchronized (activatedCache) {
              activatedCache.c = Tasks.forResult(null);
            }
            hd.i_2 storage = activatedCache.b;
            synchronized (storage) {
              storage.a.deleteFile(storage.b);
            }
            if (task.getResult() != null) {
              JSONArray experiments = ((hd.e_2) task.getResult()).d;
              // Experiments are passed on only when a is set; a JSON or ABT error is logged and
              // leaves the returned value true.
              if (configController.a != null) {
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
