// Part of the stand-in for the tracker's internals: the profile's session part: this launch's time,
// whether it is the first launch, the instance id, and the endpoint, request URL and override
// setting stored by earlier launches. app.profile.ProfileSession is this part as ProfileManager
// builds it.
package profile;

import java.util.UUID;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.storage.PreferenceProfileStorage;

public class SessionProfileImpl implements SessionProfile {
    public final PreferenceProfileStorage storage;
    public final long launchTimeMillis;
    private final String defaultInstanceId = UUID.randomUUID().toString();
    private boolean firstLaunch;
    private boolean overrideEnabled;

    public SessionProfileImpl(PreferenceProfileStorage storage, long launchTimeMillis) {
        this.storage = storage;
        this.launchTimeMillis = launchTimeMillis;
    }

    /** Counts this launch; the first launch is the one that finds no launch counted before. */
    public synchronized void load() {
        int launches = storage.getInt("session.launch_count", 0);
        firstLaunch = launches == 0;
        storage.putInt("session.launch_count", launches + 1);
        overrideEnabled = storage.getBoolean("session.override_enabled", false);
    }

    public synchronized boolean isFirstLaunch() {
        return firstLaunch;
    }

    public long getLaunchTimeMillis() {
        return launchTimeMillis;
    }

    public String getStoredEndpoint() {
        return storage.getString("session.endpoint", null);
    }

    public String getStoredInstanceId() {
        return storage.getString("session.instance_id", null);
    }

    public String getDefaultInstanceId() {
        return defaultInstanceId;
    }

    public String getRequestUrl() {
        return storage.getString("session.request_url", null);
    }

    public String getDeviceId() {
        return storage.getString("identity.device_id", null);
    }

    public String getCustomDeviceId() {
        return storage.getString("identity.custom_device_id", null);
    }

    public synchronized boolean isOverrideEnabled() {
        return overrideEnabled;
    }

    public synchronized void setOverrideEnabled(boolean value) {
        overrideEnabled = value;
        storage.putBoolean("session.override_enabled", value);
    }

    /** The state payloads carry: this launch's number and time. */
    public JsonObjectView getSessionState() {
        JsonObjectWrapper state = (JsonObjectWrapper) JsonObjectWrapper.empty();
        state.putInteger("launch_count", storage.getInt("session.launch_count", 0));
        state.putLong("launch_time_millis", launchTimeMillis);
        return state;
    }
}
