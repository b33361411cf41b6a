// Part of the stand-in for the tracker's internals: what payloads say about this install of the tracker:
// the app GUID (endpoint), the app, the SDK, the instance and device ids and what the profile holds.
// Fields are written under this object's lock.
package state;

import app.json.JsonArrayView;
import app.json.JsonObjectView;
import install.InstallAttribution;

public final class InstanceInfoImpl implements InstanceInfo {
    public String endpoint;
    public String fallbackEndpoint;
    public String packageName;
    public String appIdentifier;
    public String appNamespace;
    public String sdkVersion;
    public String instanceId;
    public String remoteConfigValue;
    public String deviceId;
    public JsonObjectView intelligentConsent;
    public JsonArrayView modules;
    public JsonObjectView installInfo;
    public JsonObjectView identityLinks;
    public InstallAttribution installAttribution;
    public long launchTimeMillis;

    public synchronized void setAppNamespace(String value) {
        appNamespace = value;
    }

    public synchronized void setModules(JsonArrayView value) {
        modules = value;
    }

    public synchronized void setInstallInfo(JsonObjectView value) {
        installInfo = value;
    }

    public synchronized void setLaunchTimeMillis(long value) {
        launchTimeMillis = value;
    }

    public synchronized void setDeviceId(String value) {
        deviceId = value;
    }

    public synchronized void setIdentityLinks(JsonObjectView value) {
        identityLinks = value;
    }

    public synchronized void setInstallAttribution(InstallAttribution value) {
        installAttribution = value;
    }
}
