// Part of the stand-in for the tracker's internals: the profile's session part as ProfileManager builds it
// (profile.SessionProfileImpl holds it).
package app.profile;

import app.storage.PreferenceProfileStorage;
import profile.SessionProfileImpl;

public final class ProfileSession extends SessionProfileImpl implements ProfileSessionApi {
    public ProfileSession(PreferenceProfileStorage storage, long launchTimeMillis) {
        super(storage, launchTimeMillis);
    }
}
