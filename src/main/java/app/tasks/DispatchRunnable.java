/*
 * Dispatches on an int code to one of four actions against a target object that is cast when run()
 * is called. The codes are: notify a use case's listener, run a wallet screen's pending action,
 * release a DRM session, or set up messaging notification proxying. The last branch does work only
 * while the messaging preferences lack the proxy_notification_initialized flag. In that case it
 * reads the delegation choice from the app's manifest meta-data and passes it to
 * NotificationProxySetup on API level 29 and above.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;

import messaging.NotificationProxySetup;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Code 0 behaves exactly like code 0 of ActionRunnable2 and TaskRunnable.
                RoomBuilder.Listener listener = ((SendUseCase) this.target).listener;
                Collections.emptyList();
                listener.onEvent();
                return;
            case 1:
                MenuWalletActivity.runPendingAction((MenuWalletActivity) this.target);
                return;
            case 2:
                // DefaultDrmSession is package-private in the served ExoPlayer; release is DrmSession's.
                ((DrmSession) this.target).release(null);
                return;
            default:
                // The FirebaseMessaging target is cast but not otherwise used; the context comes
                // from the default FirebaseApp.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // FirebaseMessaging keeps its app's context private; it is the default app's.
                Context context = FirebaseApp.getInstance().getApplicationContext();
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context.
                Context preferencesContext = applicationContext != null ? applicationContext : context;
                // Mode 0 is MODE_PRIVATE. When the flag is already true, this branch does nothing.
                if (!preferencesContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    boolean delegationEnabled;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        // Flag 128 is GET_META_DATA, needed for metaData to be filled in. A
                        // missing PackageManager leaves applicationInfo null.
                        ApplicationInfo applicationInfo = packageManager != null
                                ? packageManager.getApplicationInfo(appContext.getPackageName(), 128)
                                : null;
                        BaseBundle bundle = applicationInfo != null ? applicationInfo.metaData : null;
                        // Delegation defaults to true when there is no meta-data, when the key is
                        // absent, or when the package lookup fails in the catch below.
                        if (bundle == null || !bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            delegationEnabled = true;
                        } else {
                            delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        delegationEnabled = true;
                    }
                    // Below API level 29 nothing is configured.
                    if (Build.VERSION.SDK_INT < 29) {
                        Tasks.forResult(null);
                        return;
                    } else {
                        // The result of this new TaskCompletionSource is not observed here.
                        NotificationProxySetup.configure(context, delegationEnabled, new TaskCompletionSource<>());
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
