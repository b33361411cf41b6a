// Part of the stand-in for the tracker's internals: the state payloads are built from: the instance and
// profile info, the init response's privacy lists, the payload types it turned off and the deny
// lists of the privacy profiles that are on.
package state;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonArrayView;
import jobs.PayloadType;

public final class StateStore {
    private final InstanceInfoImpl instanceInfo = new InstanceInfoImpl();
    private final ProfileInfoImpl profileInfo = new ProfileInfoImpl();

    public ArrayList<String> keyDenyList = new ArrayList<>();
    private ArrayList<String> idDenyList = new ArrayList<>();
    private List<PayloadType> disabledPayloadTypes = new ArrayList<>();
    private JsonArrayView privacyDatapoints;
    private JsonArrayView privacyEvents;
    private JsonArrayView privacyIdentifiers;
    private JsonArrayView privacyIdentityLinks;
    private long initStatus;

    public InstanceInfo getInstanceInfo() {
        return instanceInfo;
    }

    public ProfileInfoImpl getProfileInfo() {
        return profileInfo;
    }

    public synchronized boolean isEnabled(PayloadType type) {
        return !disabledPayloadTypes.contains(type);
    }

    public synchronized void setDisabledPayloadTypes(List<PayloadType> types) {
        disabledPayloadTypes = types;
    }

    public synchronized void setKeyDenyList(ArrayList<String> keys) {
        keyDenyList = keys;
    }

    public synchronized void setIdDenyList(ArrayList<String> ids) {
        idDenyList = ids;
    }

    /** A payload key is sent unless a privacy profile that is on or the init response denies it. */
    public synchronized boolean isKeyAllowed(String key) {
        if (keyDenyList.contains(key) || idDenyList.contains(key)) {
            return false;
        }
        for (JsonArrayView list : new JsonArrayView[] {privacyDatapoints, privacyIdentifiers}) {
            for (int i = 0; list != null && i < list.length(); i++) {
                if (key.equals(list.getString(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public synchronized void setPrivacyDatapoints(JsonArrayView value) {
        privacyDatapoints = value;
    }

    public synchronized void setPrivacyEvents(JsonArrayView value) {
        privacyEvents = value;
    }

    public synchronized void setPrivacyIdentifiers(JsonArrayView value) {
        privacyIdentifiers = value;
    }

    public synchronized void setPrivacyIdentityLinks(JsonArrayView value) {
        privacyIdentityLinks = value;
    }

    public synchronized void setInitStatus(long receivedTimeMillis) {
        initStatus = receivedTimeMillis;
    }
}
