// Part of the stand-in for the tracker's internals: what payloads say about the profile's state: session,
// push, custom device ids and ad tracking limits.
package state;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;

public final class ProfileInfoImpl {
    public JsonObjectView sessionState = JsonObjectWrapper.empty();
    public JsonObjectView customDeviceIdentifiers = JsonObjectWrapper.empty();
    public boolean pushState;
    public boolean appLimitAdTracking;
    public boolean deviceLimitAdTracking;

    public synchronized void setSessionState(JsonObjectView value) {
        sessionState = value;
    }

    public synchronized void setPushState(boolean value) {
        pushState = value;
    }

    public synchronized void setCustomDeviceIdentifiers(JsonObjectView value) {
        customDeviceIdentifiers = value;
    }

    public synchronized void setAppLimitAdTracking(boolean value) {
        appLimitAdTracking = value;
    }

    /** The device's own ad tracking limit; the advertising id stand-in gives none. */
    public synchronized boolean isDeviceLimitAdTracking() {
        return deviceLimitAdTracking;
    }
}
