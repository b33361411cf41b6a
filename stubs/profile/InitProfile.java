// Part of the stand-in for the tracker's internals: the profile's init part: the last init response from the
// attribution server, when it came, and the rotation URL choice written back by the controller.
// app.profile.ProfileTokens is this part as ProfileManager builds it.
package profile;

import app.storage.PreferenceProfileStorage;
import init.InitResponseView;

public class InitProfile {
    public final PreferenceProfileStorage storage;
    public int rotationUrlId;
    public int rotationUrlIndex;
    public boolean rotationUrlRotated;
    private InitResponseView initResponse = InitResponseView.fromJson(app.json.JsonObjectWrapper.empty());
    private long initReceivedTimeMillis;

    public InitProfile(PreferenceProfileStorage storage) {
        this.storage = storage;
    }

    public synchronized void load() {
        rotationUrlId = storage.getInt("init.rotation_url_id", 0);
        rotationUrlIndex = storage.getInt("init.rotation_url_index", 0);
        rotationUrlRotated = storage.getBoolean("init.rotation_url_rotated", false);
        initResponse = InitResponseView.fromJson(storage.getJson("init.response"));
        initReceivedTimeMillis = storage.getLong("init.received_time_millis", 0L);
    }

    public synchronized void setRotationUrlId(int value) {
        rotationUrlId = value;
        storage.putInt("init.rotation_url_id", value);
    }

    public synchronized void setRotationUrlIndex(int value) {
        rotationUrlIndex = value;
        storage.putInt("init.rotation_url_index", value);
    }

    public synchronized void setRotationUrlRotated(boolean value) {
        rotationUrlRotated = value;
        storage.putBoolean("init.rotation_url_rotated", value);
    }

    public synchronized InitResponseView getInitResponse() {
        return initResponse;
    }

    public synchronized void setInitResponse(InitResponseView response, long receivedTimeMillis) {
        initResponse = response;
        initReceivedTimeMillis = receivedTimeMillis;
        storage.putJson("init.response", response.raw);
        storage.putLong("init.received_time_millis", receivedTimeMillis);
    }

    /** When the last init response came (0 if none has). */
    public synchronized long getInitStatus() {
        return initReceivedTimeMillis;
    }
}
