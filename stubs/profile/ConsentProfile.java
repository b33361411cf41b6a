// Part of the stand-in for the tracker's internals: the profile's consent state and when it was set
// (NOT_ANSWERED since the launch until the host answers). app.profile.DebugLocationBinding is this
// part as ProfileManager builds it (its "timer").
package profile;

import app.storage.PreferenceProfileStorage;
import privacy.ConsentState;

public class ConsentProfile {
    public final PreferenceProfileStorage storage;
    public final long startTimeMillis;
    public long consentStateTimeMillis;
    private ConsentState consentState = ConsentState.NOT_ANSWERED;

    public ConsentProfile(PreferenceProfileStorage storage, long startTimeMillis) {
        this.storage = storage;
        this.startTimeMillis = startTimeMillis;
    }

    public synchronized void load() {
        consentState = ConsentState.valueOf(storage.getString("privacy.consent_state", ConsentState.NOT_ANSWERED.name()));
        consentStateTimeMillis = storage.getLong("privacy.consent_state_time_millis", startTimeMillis);
    }

    public synchronized ConsentState getConsentState() {
        return consentState;
    }

    public synchronized void setConsentState(ConsentState value) {
        consentState = value;
        storage.putString("privacy.consent_state", value.name());
    }

    public synchronized void setConsentStateTimeMillis(long value) {
        consentStateTimeMillis = value;
        storage.putLong("privacy.consent_state_time_millis", value);
    }
}
