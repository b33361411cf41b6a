// Part of the stand-in for the tracker's internals: the profile's consent part as ProfileManager
// builds it (profile.ConsentProfile holds it).
package app.profile;

import app.storage.PreferenceProfileStorage;
import profile.ConsentProfile;

public final class DebugLocationBinding extends ConsentProfile {
    public DebugLocationBinding(PreferenceProfileStorage storage, long startTimeMillis) {
        super(storage, startTimeMillis);
    }
}
