// Part of the stand-in for the tracker's internals: the profile's identity: the device id the tracker made
// on the first launch and the device data the host added. app.profile.ProfileIdentity is this part
// as ProfileManager builds it.
package profile;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.storage.PreferenceProfileStorage;

public class IdentityProfile {
    public final PreferenceProfileStorage storage;
    public JsonObjectView deviceData = JsonObjectWrapper.empty();
    private String deviceId;

    public IdentityProfile(PreferenceProfileStorage storage) {
        this.storage = storage;
    }

    public synchronized void load() {
        deviceId = storage.getString("identity.device_id", null);
        deviceData = storage.getJson("identity.device_data");
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized void setDeviceId(String value) {
        deviceId = value;
        storage.putString("identity.device_id", value);
    }

    public synchronized void setDeviceData(JsonObjectView value) {
        deviceData = value;
        storage.putJson("identity.device_data", value);
    }
}
