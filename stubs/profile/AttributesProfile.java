// Part of the stand-in for the tracker's internals: the install attributes of the tracker profile (what
// the host set up, what the server attributed, the session and push state), loaded from and written
// to its storage. app.profile.ProfileAttributes is this profile as ProfileManager builds it.
package profile;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.storage.PreferenceProfileStorage;
import com.kochava.tracker.attribution.internal.InstallAttributionResponse;
import com.kochava.tracker.deeplinks.internal.InstantAppDeeplink;
import install.InstallAttribution;

public class AttributesProfile {
    public final PreferenceProfileStorage storage;
    public JsonObjectView customDeviceIdentifiers = JsonObjectWrapper.empty();
    public JsonObjectView sessionData = JsonObjectWrapper.empty();
    public JsonObjectView identityLinks = JsonObjectWrapper.empty();
    public JsonObjectView installInfo = JsonObjectWrapper.empty();
    public JsonObjectView sessionState = JsonObjectWrapper.empty();
    public InstallAttribution installAttribution = InstallAttributionResponse.d();
    public InstantAppDeeplink instantAppDeeplink;
    public long attributionTimeMillis;
    public boolean pushState;
    public boolean appLimitAdTracking;

    public AttributesProfile(PreferenceProfileStorage storage) {
        this.storage = storage;
    }

    public synchronized void load() {
        customDeviceIdentifiers = storage.getJson("install.custom_device_identifiers");
        sessionData = storage.getJson("install.session_data");
        identityLinks = storage.getJson("install.identity_links");
        installInfo = storage.getJson("install.install_info");
        sessionState = storage.getJson("install.session_state");
        installAttribution = InstallAttributionResponse.fromJson(storage.getJson("install.attribution"));
        attributionTimeMillis = storage.getLong("install.attribution_time_millis", 0L);
        pushState = storage.getBoolean("install.push_state", false);
        appLimitAdTracking = storage.getBoolean("install.app_limit_ad_tracking", false);
    }

    public synchronized JsonObjectView getCustomDeviceIdentifiers() {
        return customDeviceIdentifiers;
    }

    public synchronized void setSessionData(JsonObjectView value) {
        sessionData = value;
        storage.putJson("install.session_data", value);
    }

    public synchronized JsonObjectView getIdentityLinks() {
        return identityLinks;
    }

    public synchronized JsonObjectView getInstallInfo() {
        return installInfo;
    }

    public synchronized void setInstallInfo(JsonObjectView value) {
        installInfo = value;
        storage.putJson("install.install_info", value);
    }

    public synchronized JsonObjectView getSessionState() {
        return sessionState;
    }

    public synchronized boolean getPushState() {
        return pushState;
    }

    public synchronized boolean isAppLimitAdTracking() {
        return appLimitAdTracking;
    }

    public synchronized void setAttributionTimeMillis(long value) {
        attributionTimeMillis = value;
        storage.putLong("install.attribution_time_millis", value);
    }

    public synchronized void setInstallAttribution(InstallAttribution value) {
        installAttribution = value;
        storage.putJson("install.attribution", value.getRaw());
    }
}
