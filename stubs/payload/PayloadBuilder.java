// Part of the stand-in for the tracker's internals: builds the tracker's payloads from the state store:
// the app GUID, the device and instance ids, the SDK version and the device's datapoints, less the
// keys the privacy lists deny.
package payload;

import android.os.Build;

import java.util.UUID;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.lifecycle.ForegroundTracker;
import app.profile.ProfileManager;
import app.profile.ProfileSession;
import com.kochava.tracker.payload.internal.Payload;
import jobs.PayloadType;
import state.InstanceInfoImpl;
import state.StateStore;
import tracker.controller.TrackerConfig;

public final class PayloadBuilder {
    private final ProfileManager profile;
    private final TrackerConfig config;
    private final ForegroundTracker foreground;
    private final StateStore store;

    public PayloadBuilder(ProfileManager profile, TrackerConfig config, ForegroundTracker foreground, StateStore store) {
        this.profile = profile;
        this.config = config;
        this.foreground = foreground;
        this.store = store;
    }

    /** A payload of the kind, with extra data keys (which the deny lists may drop too). */
    public Payload build(PayloadType type, JsonObjectView extra) {
        ProfileSession session = (ProfileSession) profile.getSession();
        Payload payload = Payload.i(type, config.startTimeMillis, session.getSessionState(), System.currentTimeMillis(), type.getUrl());
        InstanceInfoImpl info = (InstanceInfoImpl) store.getInstanceInfo();
        synchronized (info) {
            payload.body.putString("kochava_app_id", info.endpoint != null ? info.endpoint : config.getEndpoint());
            payload.body.putString("kochava_device_id", profile.getIdentity().getDeviceId());
            payload.body.putString("sdk_version", info.sdkVersion);
            payload.body.putString("nt_id", UUID.randomUUID().toString());
            JsonObjectWrapper data = payload.data();
            put(data, "package", info.packageName);
            put(data, "app_identifier", info.appIdentifier);
            put(data, "instance_id", info.instanceId);
            put(data, "platform", "android");
            put(data, "os_version", "Android " + Build.VERSION.RELEASE);
            put(data, "device", Build.MANUFACTURER + "-" + Build.MODEL);
            if (store.isKeyAllowed("state_active")) {
                data.putBoolean("state_active", foreground.inForeground);
            }
            if (extra != null) {
                for (String key : extra.keys()) {
                    if (store.isKeyAllowed(key)) {
                        data.putValue(key, extra.getValue(key, false));
                    }
                }
            }
        }
        return payload;
    }

    private void put(JsonObjectWrapper data, String key, String value) {
        if (value != null && store.isKeyAllowed(key)) {
            data.putString(key, value);
        }
    }
}
