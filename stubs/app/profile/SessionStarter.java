// Part of the stand-in for the tracker's internals: what the first launch writes into the profile: the
// device id the tracker identifies the device by, and the install's time and package.
package app.profile;

import android.content.Context;

import java.util.UUID;

import app.json.JsonObjectWrapper;

public final class SessionStarter {
    private SessionStarter() {
    }

    public static void start(Context context, long startTimeMillis, ProfileSession session, ProfileAttributes attributes, ProfileIdentity identity) {
        if (identity.getDeviceId() == null) {
            identity.setDeviceId("KA" + UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObjectWrapper installInfo = (JsonObjectWrapper) JsonObjectWrapper.empty();
        installInfo.putLong("install_time_millis", startTimeMillis);
        installInfo.putString("package", context.getPackageName());
        attributes.setInstallInfo(installInfo);
    }
}
